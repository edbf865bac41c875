package solvitix.types.versioner;

import solvitix.project.Session;

import palio.application.session.OmeaEnvironment;
import palio.services.designer.PalioMetaData;

/**
 *  The versions and version files of a session's instance: its own (local), or the read-only ones
 *  published to it by its source system.
 */
public class VersionerEnvironment extends OmeaEnvironment<VersionerType, Session>
{
    private final boolean readonly;

    public final Versions versions = new Versions(this);

    public final VersionFiles files = new VersionFiles(this);

    public VersionerEnvironment(Session session, boolean readonly)
    {
        super(PalioMetaData.getInstance(), readonly ? "versioner-source" : "versioner", session);
        this.readonly = readonly;
    }

    /** Whether these are the source system's versions, which are not edited here. */
    public boolean isReadonly()
    {
        return readonly;
    }
}
