package solvitix.modules;

import solvitix.project.Session;

/**
 *  The versions published to the instance by its source system, which are run and downloaded but not edited.
 */
public class VersionSourceManager extends VersionManager
{
    public VersionSourceManager(Session session)
    {
        super(session, "VERSION_SOURCE_MANAGER", "versions.source.module-title", true);
    }
}
