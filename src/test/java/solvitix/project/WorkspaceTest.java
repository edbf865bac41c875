/*
 * Runs the desktop application with two sessions on one demo server. It starts the application on
 * the Swing thread and logs on as admin and as designer. It then closes the first session and
 * checks that its frame, connection and popup proxy are gone while the second still works. A
 * workspace listener records every added session and every change of the active session, in order.
 * The session selector is read from SessionsPane by reflection. The other tests cover a password
 * change and a start-up target given by a system property.
 */
package solvitix.project;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import solvitix.Application;
import solvitix.Main;
import solvitix.main.MainFrame;
import solvitix.modules.start.SessionsPane;
import solvitix.util.Language;
import solvitix.util.Shared;

import palio.application.session.CommonSession;
import palio.application.session.DefaultSessionSource;
import palio.application.session.WorkspaceListener;
import palio.application.session.WorkspaceManager;
import palio.services.designer.PalioMetaData;

import torn.gui.frame.WindowPopupProxy;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.queries.Queries;
import torn.omea.gui.selectors.ListSelector;
import torn.util.ResourceManager;
import torn.util.SimpleImageResourcePool;

public class WorkspaceTest
{
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception
    {
        port = StandIn.start("demo");
    }

    @Test
    public void closingOneOfTwoSessionsLeavesTheOtherWorking() throws Exception
    {
        // Both lists are filled on the Swing thread by the listener and read on the test thread
        // after invokeAndWait returns.
        final List<CommonSession> added = new ArrayList<CommonSession>();
        final List<CommonSession> active = new ArrayList<CommonSession>();
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                ResourceManager.addResourcePool(new SimpleImageResourcePool(Main.class.getClassLoader(), "/solvitix/images"));
                Application.start();
                WorkspaceManager.addWorkspaceListener(new WorkspaceListener()
                {
                    public void sessionAdded(CommonSession session) { added.add(session); }
                    public void sessionRemoved(CommonSession session) {}
                    public void activeSessionChanged(CommonSession old, CommonSession session) { active.add(session); }
                });
                Application.startLogon(new DefaultSessionSource("admin", "admin", "localhost", port, "demo"));
                Application.startLogon(new DefaultSessionSource("designer", "designer", "localhost", port, "demo"));
            }
        });
        // Sessions are taken in the order they were added, admin first and designer second, and
        // each must get its own frame.
        final Session first = (Session) added.get(0), second = (Session) added.get(1);
        final MainFrame firstFrame = MainFrame.getFrame(first);
        assertNotSame(firstFrame, MainFrame.getFrame(second));
        // A popup proxy for the types selector of the first session; once that session is closed,
        // asking it for its window must throw.
        final WindowPopupProxy types = Shared.getSelectionFramePopupProxy(first.palio(), "types", null, null);
        // sessionSelector is a private static field, so it needs setAccessible and is read with a
        // null instance.
        Field field = SessionsPane.class.getDeclaredField("sessionSelector");
        field.setAccessible(true);
        final ListSelector<CommonSession> sessions = (ListSelector<CommonSession>) field.get(null);
        // The session logged on last is the selected one.
        assertSame(second, sessions.getSelectedItem());

        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                // Selecting first makes it active, and closing it makes second active again.
                // Together with the two logons, this gives the recorded sequence first, second,
                // first, second.
                sessions.setSelectedItem(first);
                WorkspaceManager.closeSession(first);
            }
        });
        assertEquals(Arrays.asList(first, second, first, second), active);
        assertFalse(first.isConnected());
        assertFalse(firstFrame.isDisplayable());
        assertNull(MainFrame.getFrame(first));
        try
        {
            types.getWindow();
            fail();
        }
        catch (IllegalStateException e)
        {
        }
        assertTrue(MainFrame.getFrame(second).isShowing());
        // The remaining session can still query the globals pool.
        assertTrue(second.palio().context().select(Queries.all(PalioMetaData.getInstance().getPool("globals"))).hasNext());
        // Closing the rest must return true and disconnect second.
        assertTrue(WorkspaceManager.closeAllSessions());
        assertFalse(second.isConnected());
    }

    @Test
    public void passwordChangeNeedsTheOldPassword() throws Exception
    {
        Session session = new Session(new DefaultSessionSource("viewer", "viewer", "localhost", port, "demo"));
        session.logon("viewer", "viewer");
        try
        {
            // A wrong old password is refused with the users.wrong-password text. The password
            // stays unchanged, since the next change still succeeds with viewer as the old
            // password.
            UserManager.changePassword(session, "wrong", "secret");
            fail();
        }
        catch (OmeaException e)
        {
            assertEquals(Language.getText("users.wrong-password"), e.getMessage());
        }
        UserManager.changePassword(session, "viewer", "secret");
        // Logs on again on the same session object, this time with the new password.
        session.logon("viewer", "secret");
        assertTrue(session.isConnected());
        // the table holds no password as it was typed
        try (ResultSet stored = session.getConnection().createStatement().executeQuery(
            "select \"password\" from \"designer-users\" where \"login\" = 'viewer'"))
        {
            stored.next();
            // Only checks that the typed text does not appear in the column; no particular
            // encoding is asserted.
            assertFalse(stored.getString(1).contains("secret"));
        }
    }

    @Test
    public void aTargetWithoutItsInstanceIsLeftAtStart() throws Exception
    {
        // The target gives designer, the host and the port. The test passes as long as
        // startDefaultSession returns without throwing.
        System.setProperty("target", "designer@localhost:" + port);
        Method start = Main.class.getDeclaredMethod("startDefaultSession");
        start.setAccessible(true);
        start.invoke(null); // logs the target as not in its form
        // Cleared so that later tests in the same JVM do not see the target.
        System.clearProperty("target");
    }
}
