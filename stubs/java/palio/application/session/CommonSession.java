// Stand-in for the maker's palio.application.session library: a session with a server instance, as the workspace sees it.
package palio.application.session;

import java.sql.Connection;

import torn.omea.framework.core.OmeaObjectId;

public interface CommonSession
{
    String getName();

    boolean isConnected();

    void addSessionListener(SessionListener listener);

    void removeSessionListener(SessionListener listener);

    /** Disconnects; listeners hear sessionFinished. */
    void closeSession();

    /** The JDBC connection to the instance, while connected. */
    Connection getConnection();

    /** The logged-on designer user (pool designer-users). */
    OmeaObjectId getUser();
}
