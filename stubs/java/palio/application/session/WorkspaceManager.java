// Stand-in for the maker's palio.application.session library: the open sessions, the active one and their listeners.
package palio.application.session;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class WorkspaceManager
{
    private static final List<CommonSession> sessions = new ArrayList<CommonSession>();
    private static final List<WorkspaceListener> listeners = new CopyOnWriteArrayList<WorkspaceListener>();
    private static CommonSession activeSession = null;

    /** Adds a session to the workspace when its logon succeeds for the first time. */
    public static final SessionListener registerOnFirstLogin = new SessionListener()
    {
        public void sessionStarted(CommonSession session)
        {
            if (!sessions.contains(session))
            {
                sessions.add(session);
                for (WorkspaceListener listener : listeners)
                    listener.sessionAdded(session);
            }
        }

        /** A closed session leaves the workspace; another one becomes active. */
        public void sessionFinished(CommonSession session)
        {
            if (sessions.remove(session))
            {
                if (session == activeSession)
                    setActiveContext(sessions.isEmpty() ? null : sessions.get(sessions.size() - 1));
                for (WorkspaceListener listener : listeners)
                    listener.sessionRemoved(session);
            }
        }

        public void connectionEstablished(CommonSession session) {}
    };

    /** As in Swing's listener lists, the last registered is told first. */
    public static void addWorkspaceListener(WorkspaceListener listener)
    {
        listeners.add(0, listener);
    }

    public static void removeWorkspaceListener(WorkspaceListener listener)
    {
        listeners.remove(listener);
    }

    public static void setActiveContext(CommonSession session)
    {
        if (session == activeSession)
            return;

        CommonSession oldSession = activeSession;
        activeSession = session;
        for (WorkspaceListener listener : listeners)
            listener.activeSessionChanged(oldSession, session);
    }

    public static void closeSession(CommonSession session)
    {
        session.closeSession();
    }

    public static boolean closeAllSessions()
    {
        for (CommonSession session : new ArrayList<CommonSession>(sessions))
            session.closeSession();
        return sessions.isEmpty();
    }
}
