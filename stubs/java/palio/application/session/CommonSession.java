// Stand-in for the maker's palio.application.session library: a session with a server instance, as the workspace sees it.
package palio.application.session;

public interface CommonSession
{
    String getName();

    boolean isConnected();

    void addSessionListener(SessionListener listener);

    void removeSessionListener(SessionListener listener);
}
