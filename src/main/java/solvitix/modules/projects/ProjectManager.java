/*
 * Shows the designer's change history as a module, and passes requests for one object's history to
 * the session's history service.
 */
package solvitix.modules.projects;

import java.awt.Container;

import solvitix.main.Module;
import solvitix.project.Session;
import solvitix.util.Language;

import torn.omea.framework.core.OmeaObjectId;

/**
 *  The designer history module.
 */
public class ProjectManager extends Module
{
    public ProjectManager(Session session)
    {
        super(session, "PROJECT_MANAGER", Language.getText("project.module-title"));
    }

    @Override
    protected Container createContentPane()
    {
        // Each call builds a new history selector pane.
        return session.palio().history.createSelector().getPane();
    }

    /** Shows the history of one object. */
    public void showElementHistory(OmeaObjectId id)
    {
        session.palio().history.showObjectHistory(id);
    }
}
