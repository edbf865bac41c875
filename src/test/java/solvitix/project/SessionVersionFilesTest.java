/*
 * Checks that a version file made from the full instance restores its rows. Every listed table is
 * dumped as text. A file is created for a new version, and rows are then changed, deleted and
 * overwritten by plain SQL. After the file is executed, the dump must match the first one. The
 * dump orders each table by its first two columns, so equal contents give equal text.
 */
package solvitix.project;

import static org.junit.Assert.*;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

import solvitix.types.versioner.VersionerEnvironment;

import palio.application.session.DefaultSessionSource;
import palio.services.designer.PalioMetaData;

import torn.omea.framework.core.std.SimplePool;
import torn.omea.framework.queries.Queries;

public class SessionVersionFilesTest
{
    /**
     * Several names contain spaces, which is why the dump query wraps each one in double quotes.
     */
    private static final String[] TABLES = { "types", "objects", "object tags", "pages", "media contents", "privs",
        "pages privs", "privs roles", "roles", "globals", "tasks" };

    private static int port;

    @BeforeClass
    public static void startServer() throws Exception
    {
        port = StandIn.start("full");
    }

    private static Session logon(String instance) throws Exception
    {
        Session session = new Session(new DefaultSessionSource("admin", "admin", "localhost", port, instance));
        session.logon("admin", "admin");
        return session;
    }

    /** A new local version's id. */
    private static Long version(Session session) throws Exception
    {
        VersionerEnvironment versioner = session.versioner(false);
        // The version is committed in the versioner's shared local context, and its key is the id
        // passed to createVersionFile.
        return (Long) StandIn.create(versioner.sharedLocalContext(), Queries.all(versioner.versions.pool()), "name", "v").getKey();
    }

    private static String rows(Session session, String... tables) throws Exception
    {
        StringBuilder rows = new StringBuilder();
        try (Statement statement = session.getConnection().createStatement())
        {
            for (String table : tables)
                try (ResultSet result = statement.executeQuery("select * from \"" + table + "\" order by 1, 2"))
                {
                    while (result.next())
                        for (int i = 1; i <= result.getMetaData().getColumnCount(); i++)
                            rows.append(result.getObject(i) instanceof byte[] ? new String((byte[]) result.getObject(i))
                                : result.getObject(i)).append(i < result.getMetaData().getColumnCount() ? "," : "\n");
                }
        }
        return rows.toString();
    }

    /** The name of the object as the session reads it. */
    private static Object name(Session session, String pool, Long id) throws Exception
    {
        // Reads through the session's object context rather than SQL, so it shows what the session
        // sees after the file ran.
        return session.palio().context().get(((SimplePool) PalioMetaData.getInstance().getPool(pool)).getObjectId(id)).getAttribute("name");
    }

    private static void sql(Session session, String sql) throws Exception
    {
        try (Statement statement = session.getConnection().createStatement())
        {
            statement.executeUpdate(sql);
        }
    }

    @Test
    public void fullFileRoundTripsTheInstanceRows() throws Exception
    {
        Session session = logon("full");
        String before = rows(session, TABLES);
        Long file = session.createVersionFile(version(session), null);
        sql(session, "update \"pages\" set \"name\" = 'Changed' where \"id\" = 40");
        sql(session, "delete from \"globals\" where \"id\" = 'site.title'");
        sql(session, "delete from \"privs roles\" where \"priv\" = 50");
        // Replaces the content of media 80 with a single zero byte, so the restore must bring blob
        // data back as well.
        sql(session, "update \"media contents\" set \"content\" = X'00' where \"id\" = 80");
        session.executeVersionFile(file, new String[0]);
        assertEquals(before, rows(session, TABLES));
        // Page 40 must be named Home again as read through the session, not only in the table
        // dump.
        assertEquals("Home", name(session, "pages", 40L));
    }
}
