package solvitix.project;

import static org.junit.Assert.*;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import solvitix.util.Data;
import solvitix.util.Language;

import palio.application.session.DefaultSessionSource;
import palio.application.util.BOLikeContext;
import palio.application.util.DataTransfer;
import palio.services.designer.PalioMetaData;

import torn.omea.framework.core.ContextListener;
import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.Query;
import torn.omea.framework.core.QueryResult;
import torn.omea.framework.core.std.SimplePool;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.functions.OmeaFunctions;
import torn.omea.framework.queries.Queries;
import torn.omea.framework.transaction.TransactionNotice;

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
            assertEquals(Language.getText("session.logon-refused", "designer"), e.getMessage());
        }
        assertFalse(session.isConnected());
    }

    @Test
    public void globalCreatedChangedDeletedWithHistoryAndNotices() throws Exception
    {
        Session session = logon("designer", "designer");
        OmeaContext context = session.palio().context();
        final List<TransactionNotice> notices = new ArrayList<TransactionNotice>();
        context.addContextListener(new ContextListener()
        {
            public void transactionCommited(TransactionNotice notice)
            {
                notices.add(notice);
            }

            public void contextClosed()
            {
            }

            public void contextOpened()
            {
            }
        });
        BOLikeContext local = session.palio().sharedLocalContext();
        OmeaObjectId id = session.palio().globals.pool().getObjectId("test.param");

        OmeaObject global = local.newTransitoryObject(Queries.is(id));
        global.makePermanent();
        Data data = new Data();
        data.setField("name", "test.param");
        data.setField("value", "1");
        DataTransfer.exportDataToObject(global, data);
        local.commitChanges();
        assertEquals("1", context.get(id).getAttribute("value"));
        assertTrue(notices.get(0).getChangedObjects().contains(id));

        local.getEditable(id).setAttribute("value", "2");
        local.commitChanges();
        assertEquals("2", dbValue(session, "select \"value\" from \"globals\" where \"id\" = 'test.param'"));

        local.getEditable(id).makeTransitory();
        local.commitChanges();
        assertNull(context.get(id, false));
        assertTrue(notices.get(2).getDeletedObjects().contains(id));
        assertEquals("1,2,3", dbValue(session, "select listagg(\"operationType\", ',') within group (order by \"id\") "
            + "from \"designer-history\" where \"objectPool\" = 'globals' and \"objectID\" = 'test.param' and \"user\" = 2"));
    }

    private static String dbValue(Session session, String sql) throws Exception
    {
        ResultSet result = session.getConnection().createStatement().executeQuery(sql);
        result.next();
        return result.getString(1);
    }

    @Test
    public void queriesSelectTheRightObjects() throws Exception
    {
        Session session = logon("designer", "designer");
        OmeaContext context = session.palio().context();
        SimplePool pages = PalioMetaData.pages();
        Query underHeader = Queries.refAccess(pages, "header", PalioMetaData.objects().getObjectId(20L));
        Query notHome = Queries.not(Queries.refAccess(pages, "type", PalioMetaData.types().getObjectId(1L)));
        Query stats = Queries.isEqual(OmeaFunctions.attribute(pages, "code"), OmeaFunctions.fixed("admin.stats"));
        assertEquals("[41, 42]", keys(context.select(Queries.and(underHeader, notHome))));
        assertEquals("[42]", keys(context.select(Queries.and(underHeader, stats))));
        assertEquals("[42:51, 42:52]", keys(context.select(Queries.refAccess(
            PalioMetaData.getInstance().getPool("pages privs"), "page", pages.getObjectId(42L)))));
    }

    private static String keys(QueryResult result)
    {
        List<String> keys = new ArrayList<String>();
        while (result.hasNext())
            keys.add(result.next().getId().toString());
        return keys.toString();
    }

    @Test
    public void defaultPageIdRoundTrips() throws Exception
    {
        logon("designer", "designer").setDefaultPageId(41L);
        assertEquals(Long.valueOf(41), logon("admin", "admin").getDefaultPageId());
    }
}
