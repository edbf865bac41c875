package solvitix.modules;

import java.awt.Container;

import solvitix.main.Module;
import solvitix.project.Session;
import solvitix.util.Language;

/**
 *  The global parameters of the instance: list, create, edit and delete (read-only without the designer role).
 */
public class GlobalsManager extends Module
{
    public GlobalsManager(Session session)
    {
        super(session, "GlOBALS_MANAGER", Language.getText("globals.module-title"));
    }

    protected Container createContentPane()
    {
        return session.palio().globals.createSelectionPane(!session.hasRoles(false, "designer")).getPane();
    }
}
