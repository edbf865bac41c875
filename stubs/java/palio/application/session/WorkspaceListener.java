// Stand-in for the maker's palio.application.session library: told when the workspace gains or loses a session or switches the active one.
package palio.application.session;

public interface WorkspaceListener<S extends CommonSession>
{
    void sessionAdded(S session);

    void sessionRemoved(S session);

    void activeSessionChanged(S oldSession, S newSession);
}
