/*
 * Checks the session's SQL console calls against the palio connector of a server started for the
 * demo instance. Statements run through schemaExecute. executeSQLquery returns column names, Java
 * type names, one page of rows and the full row count. The session is logged on once for the
 * class, so both tests share one connection setup.
 */
package solvitix.project;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import palio.application.session.DefaultSessionSource;
import palio.connectors.SQLQueryResult;

import torn.omea.framework.errors.OmeaException;

public class SessionConnectorsTest
{
    private static Session session;

    @BeforeClass
    public static void logon() throws Exception
    {
        session = new Session(new DefaultSessionSource("designer", "designer", "localhost", StandIn.start("demo"), "demo"));
        session.logon("designer", "designer");
    }

    // as ConnectorsManager's console: statements by schemaExecute, a select from row 1 with a row limit
    @Test
    public void selectReadsColumnsTypesAndCountsWithRowLimit() throws Exception
    {
        assertEquals("palio.connectors.H2Connector", session.getConnectors().get("palio"));
        session.schemaExecute("create table \"numbers\"(\"n\" int, \"word\" varchar)", "palio");
        // system_range(1, 150) yields 150 rows, n from 1 to 150 and word from w1 to w150, which is
        // more than the row limit of 100.
        session.schemaExecute("insert into \"numbers\" select x, 'w' || x from system_range(1, 150)", "palio");

        SQLQueryResult result = session.executeSQLquery("palio", "select * from \"numbers\" order by \"n\"", 1L, 100);
        assertArrayEquals(new String[] {"n", "word"}, result.columnNames);
        assertArrayEquals(new String[] {"java.lang.Integer", "java.lang.String"}, result.columnTypes);
        // The result holds only 100 rows, but allCount still counts all 150.
        assertEquals(100, result.data.size());
        assertEquals(150, result.allCount);
        assertArrayEquals(new Object[] {1, "w1"}, result.data.get(0));
        // Starting at row 141 leaves 10 rows, 141 to 150, so index 9 is the last one, with n =
        // 150.
        assertEquals(150, session.executeSQLquery("palio", "select * from \"numbers\" order by \"n\"", 141L, 100)
            .data.get(9)[0]);
    }

    @Test
    public void failingStatementGivesTheDatabasesMessage()
    {
        try
        {
            session.executeSQLquery("palio", "select * from \"missing\"", 1L, 100);
            fail();
        }
        catch (OmeaException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("Table \"missing\" not found"));
        }
    }
}
