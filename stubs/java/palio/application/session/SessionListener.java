// Stand-in for the maker's palio.application.session library: told when a session starts, finishes, connects or loses its connection.
package palio.application.session;

public interface SessionListener
{
    void sessionStarted(CommonSession session);

    void sessionFinished(CommonSession session);

    void connectionEstablished(CommonSession session);
}
