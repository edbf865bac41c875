package solvitix.project;

import java.net.ServerSocket;
import java.nio.file.Files;

import palio.application.session.DefaultSessionSource;
import palio.application.util.BOLikeContext;
import palio.standin.PalioServer;

import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.Query;

/** The stand-in server started once on a free port, and sessions of the seed's administrator. */
public class StandIn
{
    private static final String USER = "admin";
    private static final String PASSWORD = "admin";
    private static final String INSTANCE = "designer";
    private static int port;

    /**
     * Synchronized so that concurrent first calls start one server; port 0 means none has been
     * started yet.
     */
    public static synchronized Session logOn() throws Exception
    {
        if (port == 0)
            port = start(INSTANCE);
        Session session = new Session(new DefaultSessionSource(USER, PASSWORD, "localhost", port, INSTANCE));
        session.logon(USER, PASSWORD);
        return session;
    }

    /** A stand-in of its own on a free port, with the instances, in a new temporary directory; its port. */
    public static int start(String... instances) throws Exception
    {
        int free;
        // Port 0 lets the OS pick a free port. The socket is closed again so the server can bind
        // it.
        try (ServerSocket socket = new ServerSocket(0))
        {
            free = socket.getLocalPort();
        }
        // Each call gets a fresh temporary directory, so servers never share files.
        PalioServer.start(free, Files.createTempDirectory("standin").toFile(), instances);
        return free;
    }

    /** A new object of the query's pool with the values (name, value...) of its attributes and references, committed. */
    public static OmeaObjectId create(BOLikeContext context, Query query, Object... values) throws Exception
    {
        // values alternate name and value. An odd count runs past the end of the array, and a name
        // that is not a String fails its cast.
        OmeaObject object = context.newTransitoryObject(query);
        object.makePermanent();
        for (int i = 0; i < values.length; i += 2)
        {
            // Object ids are set as references, everything else as attributes.
            if (values[i + 1] instanceof OmeaObjectId)
                object.setReference((String) values[i], (OmeaObjectId) values[i + 1]);
            else
                object.setAttribute((String) values[i], values[i + 1]);
        }
        context.commitChanges();
        return object.getId();
    }
}
