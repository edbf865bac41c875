package solvitix.modules;

import java.awt.Container;

import solvitix.main.Module;
import solvitix.project.Session;
import solvitix.util.Language;

/**
 *  The versions tree with the selected version's properties and files: the instance's own versions, or,
 *  without the role versioner, the read-only (source) versions.
 */
public class VersionManager extends Module
{
    private final boolean source;

    public VersionManager(Session session)
    {
        this(session, "VERSION_MANAGER", "versions.local.module-title", !session.hasRoles(false, "versioner"));
    }

    protected VersionManager(Session session, String id, String titleKey, boolean source)
    {
        super(session, id, Language.getText(titleKey));
        this.source = source;
    }

    @Override
    protected Container createContentPane()
    {
        return session.versioner(source).versions.createSelectionPane(true).getPane();
    }
}
