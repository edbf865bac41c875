/*
 * Logs on to a server started for the demo instance as different users and checks connection
 * state, roles and logon errors. Each test opens its own sessions on the shared port. The last
 * test shows that a logon whose role query fails leaves the database's count of open sessions
 * unchanged.
 */
package solvitix.project;

import static org.junit.Assert.*;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

import solvitix.util.Language;

import palio.application.session.DefaultSessionSource;

import torn.omea.framework.errors.OmeaException;

public class SessionTest
{
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception
    {
        port = StandIn.start("demo");
    }

    private static Session logon(String user, String password) throws OmeaException
    {
        Session session = new Session(new DefaultSessionSource(user, password, "localhost", port, "demo"));
        session.logon(user, password);
        return session;
    }

    @Test
    public void logonAcceptedWithRoles() throws Exception
    {
        Session session = logon("viewer", "viewer");
        assertTrue(session.isConnected());
        assertFalse(session.isAdminUser());
        // With false, viewer passes when given both names but fails on designer alone, so one
        // match among the names is enough.
        assertTrue(session.hasRoles(false, "designer", "designer-readonly"));
        assertFalse(session.hasRoles(false, "designer"));
        assertTrue(logon("admin", "admin").hasRoles(true));
    }

    @Test
    public void logonRefused()
    {
        Session session = new Session(new DefaultSessionSource("designer", "wrong", "localhost", port, "demo"));
        try
        {
            session.logon("designer", "wrong");
            fail();
        }
        catch (OmeaException e)
        {
            // The refusal message is the localized session.logon-refused text with the user name
            // filled in.
            assertEquals(Language.getText("session.logon-refused", "designer"), e.getMessage());
        }
        assertFalse(session.isConnected());
    }

    @Test
    public void aFailedLogonQueryLeavesNoConnectionOpen() throws Exception
    {
        Statement admin = logon("admin", "admin").getConnection().createStatement();
        // Open sessions are counted through the admin's own connection, which is included in both
        // counts.
        String sessions = "select count(*) from information_schema.sessions";
        ResultSet before = admin.executeQuery(sessions);
        before.next();
        int open = before.getInt(1);
        // Renaming the role table makes the designer's logon query fail. The finally block renames
        // it back whether or not the logon threw.
        admin.execute("alter table \"designer-roles\" rename to \"designer-roles-away\"");
        try
        {
            logon("designer", "designer");
            fail();
        }
        catch (OmeaException e)
        {
        }
        finally
        {
            admin.execute("alter table \"designer-roles-away\" rename to \"designer-roles\"");
        }
        ResultSet after = admin.executeQuery(sessions);
        after.next();
        assertEquals(open, after.getInt(1));
    }
}
