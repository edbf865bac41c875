package solvitix.types.versioner;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import solvitix.project.Session;

import palio.application.session.OmeaEnvironment;
import palio.services.designer.PalioMetaData;

import torn.omea.framework.core.OmeaContext;

/**
 *  The versions and version files of a session's instance: its own (local), or the read-only ones
 *  published to it by its source system.
 */
public class VersionerEnvironment extends OmeaEnvironment<VersionerType, Session>
{
    private final boolean readonly;

    private OmeaContext sourceContext;

    public final Versions versions = new Versions(this);

    public final VersionFiles files = new VersionFiles(this);

    public VersionerEnvironment(Session session, boolean readonly)
    {
        // The environment name depends on readonly, separating the two sets of metadata.
        super(PalioMetaData.getInstance(), readonly ? "versioner-source" : "versioner", session);
        this.readonly = readonly;
    }

    /** Whether these are the source system's versions, which are not edited here. */
    public boolean isReadonly()
    {
        return readonly;
    }

    /** The source versions are read through a connection of their own, on the schema that holds their tables. */
    @Override
    public synchronized OmeaContext context()
    {
        // Local versions use the inherited context.
        if (!readonly)
            return super.context();
        // Opened once, on first use. The method is synchronized so concurrent first calls open
        // only one connection.
        if (sourceContext == null)
            try
            {
                // Same database URL as the session's connection, on a separate connection whose
                // schema is switched to "source".
                Connection connection = DriverManager.getConnection(getSession().getConnection().getMetaData().getURL(), Session.DATABASE_USER, Session.DATABASE_PASSWORD);
                connection.setSchema("source");
                sourceContext = new OmeaContext(connection);
            }
            catch (SQLException e)
            {
                // Connection errors are thrown unchecked.
                throw new IllegalStateException(e);
            }
        return sourceContext;
    }
}
