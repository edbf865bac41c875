/*
 * Keeps one JDBC connection to an H2 server instance, opened with a fixed database account, and
 * the designer user who was checked against that instance's user and role tables. A successful
 * logon stores the connection, user and roles, builds the palio environment and the two versioner
 * environments, then notifies session listeners and notification consumers; closeSession notifies
 * them the other way. Every other database method reuses the stored connection, so a logon must
 * succeed before they are called. Database failures are wrapped as OmeaException with the driver's
 * message.
 */
package solvitix.project;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import solvitix.types.palio.PalioEnvironment;
import solvitix.types.versioner.VersionerEnvironment;
import solvitix.util.Language;

import palio.application.session.CommonSession;
import palio.application.session.SessionListener;
import palio.application.session.SessionSource;
import palio.application.util.Messages;
import palio.connectors.SQLQueryResult;
import palio.services.designer.PalioMetaData;
import palio.standin.ObjectEngine;
import palio.standin.SchemaScripts;
import palio.standin.Versioner;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.std.SimplePool;
import torn.gui.input.InputDialog;
import torn.gui.input.InputElement;
import torn.omea.framework.errors.OmeaException;
import torn.omea.net.NotificationConsumer;

/**
 *  A session with one jPALIO instance, opened from a session source.
 */
public class Session implements CommonSession
{
    /** The instance databases' account: the settings palio.database.user and palio.database.password. */
    public static final String DATABASE_USER = System.getProperty("palio.database.user", "sa");
    public static final String DATABASE_PASSWORD = System.getProperty("palio.database.password", "");

    private final SessionSource source;
    private String login;
    /**
     * Copy-on-write lists let listeners and consumers be added or removed while a notification
     * loop runs over them. Each loop sees the list as it was when the loop began.
     */
    private final List<SessionListener> listeners = new CopyOnWriteArrayList<SessionListener>();
    private Connection connection;
    private OmeaObjectId user;
    /**
     * Set from the user's row during logon and checked first by hasRoles.
     */
    private boolean admin;
    /**
     * Holds the systemId values of the user's role rows, replaced as a whole on each successful
     * logon.
     */
    private Set<String> roles = new HashSet<String>();
    private PalioEnvironment palio;
    private VersionerEnvironment versioner;
    private VersionerEnvironment sourceVersioner;
    /**
     * The last logon refusal or close failure; a successful logon clears it.
     */
    private Exception error;
    private final List<NotificationConsumer> consumers = new CopyOnWriteArrayList<NotificationConsumer>();

    public Session(SessionSource source)
    {
        this.source = source;
        // Until a logon succeeds, the name shows the source's user.
        login = source.getUser();
    }

    public SessionSource getSource()
    {
        return source;
    }

    public String getName()
    {
        // Gives login@host:port/instance.
        return login + "@" + source.getHost() + ":" + source.getPort() + "/" + source.getInstance();
    }

    public void addSessionListener(SessionListener listener)
    {
        listeners.add(listener);
    }

    public void removeSessionListener(SessionListener listener)
    {
        listeners.remove(listener);
    }

    public Connection getConnection()
    {
        return connection;
    }

    public OmeaObjectId getUser()
    {
        return user;
    }

    //  Logon and connection

    /** Logs on as the source's user; asks the user and password when the source has no password, again after a refusal. */
    public void startLogon()
    {
        String user = source.getUser();
        String password = source.getPassword();
        // Repeats until a logon succeeds or the dialog is cancelled. When the source supplies a
        // password, that password is tried first without asking.
        while (true)
        {
            if (password == null)
            {
                final JTextField userField = new JTextField(user, 20);
                final JPasswordField passwordField = new JPasswordField(20);
                final JPanel panel = new JPanel(new GridLayout(2, 2, 4, 4));
                panel.add(new JLabel(Language.getText("logon.user")));
                panel.add(userField);
                panel.add(new JLabel(Language.getText("logon.password")));
                panel.add(passwordField);
                InputElement input = new InputElement()
                {
                    public Object getValue()
                    {
                        // Both values are returned as a two-element array, user first.
                        return new String[] { userField.getText(), new String(passwordField.getPassword()) };
                    }

                    public void setValue(Object value) {}

                    public Component getComponent()
                    {
                        return panel;
                    }

                    public void focus()
                    {
                        (userField.getText().length() == 0 ? userField : passwordField).requestFocusInWindow();
                    }
                };
                String[] answer = (String[]) InputDialog.getUserInput(null, Language.getText("logon.title",
                    source.getHost() + ":" + source.getPort() + "/" + source.getInstance()), input);
                // Cancelling returns without connecting and leaves any earlier error in place.
                if (answer == null)
                    return;
                user = answer[0];
                password = answer[1];
            }
            try
            {
                logon(user, password);
                return;
            }
            catch (OmeaException ex)
            {
                error = ex;
                Messages.showErrorMessage(ex.getMessage());
                // Clearing the password makes the next round ask again, with the last user name
                // prefilled.
                password = null;
            }
        }
    }

    /** Connects to the instance as user; a refused logon throws OmeaException with its message. */
    public void logon(String user, String password) throws OmeaException
    {
        OmeaObjectId id = null;
        // Roles are collected locally and assigned only after the logon is accepted, so a refusal
        // leaves the session's roles unchanged.
        Set<String> userRoles = new HashSet<String>();
        Connection connection = null;
        try
        {
            connection = DriverManager.getConnection("jdbc:h2:tcp://" + source.getHost() + ":" + source.getPort()
                + "/" + source.getInstance(), DATABASE_USER, DATABASE_PASSWORD);
            // The left join yields one row per role of the user, or a single row with a null role
            // when the user has none. No rows at all means there is no such login.
            PreparedStatement statement = connection.prepareStatement("select u.\"id\", u.\"admin\", r.\"systemId\", u.\"password\" from "
                + "\"designer-users\" u left join \"designer-roles\" r on r.\"user\" = u.\"id\" where u.\"login\" = ?");
            statement.setString(1, user);
            ResultSet result = statement.executeQuery();
            while (result.next())
            {
                // The password is checked only against the first row; once it matches, later rows
                // just add roles. A mismatch leaves id null, which refuses the logon below.
                if (id == null && !UserManager.matches(password, result.getString(4)))
                    break;
                id = ((SimplePool) PalioMetaData.getInstance().getPool("designer-users")).getObjectId(result.getLong(1));
                admin = result.getBoolean(2);
                if (result.getString(3) != null)
                    userRoles.add(result.getString(3));
            }
            statement.close();
            // The refusal is thrown after the connection is closed. Being an OmeaException rather
            // than an SQLException, it passes the catch below unchanged.
            if (id == null)
            {
                connection.close();
                throw new OmeaException(Language.getText("session.logon-refused", user));
            }
            // The connection is kept only once the user is accepted, and before the environments
            // below are built.
            this.connection = connection;
        }
        catch (SQLException e)
        {
            // Any SQL failure closes the half-open connection, ignoring errors from that close,
            // and rethrows with the driver's message.
            try
            {
                if (connection != null)
                    connection.close();
            }
            catch (SQLException ignored)
            {
            }
            throw new OmeaException(e.getMessage(), e);
        }
        this.user = id;
        login = user;
        roles = userRoles;
        error = null;
        // The three environments are new instances on each logon.
        palio = new PalioEnvironment("designer", this);
        versioner = new VersionerEnvironment(this, false);
        sourceVersioner = new VersionerEnvironment(this, true);
        // Each listener hears sessionStarted and then connectionEstablished before the next
        // listener is told. Consumers are started after all listeners.
        for (SessionListener listener : listeners)
        {
            listener.sessionStarted(this);
            listener.connectionEstablished(this);
        }
        for (NotificationConsumer consumer : consumers)
            consumer.subscriptionStarted();
    }

    public boolean isConnected()
    {
        // True between a successful logon and closeSession.
        return connection != null;
    }

    public Exception getConnectionError()
    {
        return error;
    }

    public boolean isAdminUser()
    {
        return admin;
    }

    /**
     * An admin user passes every check. For anyone else, admin true always fails, and admin false
     * passes when the user has any one of the roles; hasRoles(false) with no roles is false.
     */
    public boolean hasRoles(boolean admin, String... roles)
    {
        if (this.admin)
            return true;
        if (!admin)
            for (String role : roles)
                if (this.roles.contains(role))
                    return true;
        return false;
    }

    public PalioEnvironment palio()
    {
        return palio;
    }

    /** The instance's own versions, or (source) those published to it by its source system. */
    public VersionerEnvironment versioner(boolean source)
    {
        return source ? sourceVersioner : versioner;
    }

    public void refreshData()
    {
        // Only the palio context is refreshed; the version file methods refresh the versioner
        // context themselves.
        palio.context().refresh();
    }

    public Long getDefaultPageId() throws OmeaException
    {
        try (Statement statement = connection.createStatement();
            ResultSet result = statement.executeQuery("select \"defaultPage\" from \"settings\""))
        {
            // Reads the first settings row only. No rows gives null, and the column value is cast
            // to Long.
            return result.next() ? (Long) result.getObject(1) : null;
        }
        catch (SQLException e)
        {
            throw new OmeaException(e.getMessage(), e);
        }
    }

    public void setDefaultPageId(Long pageId) throws OmeaException
    {
        // There is no where clause, so every row of settings gets the page id.
        try (PreparedStatement statement = connection.prepareStatement("update \"settings\" set \"defaultPage\" = ?"))
        {
            statement.setObject(1, pageId);
            statement.executeUpdate();
        }
        catch (SQLException e)
        {
            throw new OmeaException(e.getMessage(), e);
        }
    }

    /** Disconnects; the workspace then drops the session with its frame and modules. */
    public void closeSession()
    {
        try
        {
            // A close failure is stored as the connection error rather than thrown, and the
            // session counts as disconnected either way.
            connection.close();
        }
        catch (SQLException e)
        {
            error = e;
        }
        connection = null;
        // Consumers are stopped before listeners hear that the session finished.
        for (NotificationConsumer consumer : consumers)
            consumer.subscriptionStoped();
        for (SessionListener listener : listeners)
            listener.sessionFinished(this);
    }

    //  Connectors

    /** Name to class of each connector the instance defines. */
    public Map<String, String> getConnectors() throws OmeaException
    {
        Map<String, String> connectors = new HashMap<String, String>();
        try (Statement statement = connection.createStatement();
            ResultSet result = statement.executeQuery("select \"name\", \"class\" from \"connectors\""))
        {
            // A repeated name keeps the class from its last row.
            while (result.next())
                connectors.put(result.getString(1), result.getString(2));
            return connectors;
        }
        catch (SQLException e)
        {
            throw new OmeaException(e.getMessage(), e);
        }
    }

    /** The connector's data source: the stand-in knows the instance's own database, <code>palio</code>. */
    private Connection connectorConnection(String connector) throws OmeaException
    {
        // Only the connector named palio is known. It is served by the session's own connection
        // and account, so queries and schema statements run against the instance database.
        if (!connector.equals("palio"))
            throw new OmeaException(Language.getText("connectors.no-data-source", connector));
        return connection;
    }

    /** The rows of the SELECT from row <code>from</code> (1 is the first) on, at most <code>count</code>, and how many it gives in all. */
    public SQLQueryResult executeSQLquery(String connector, String query, long from, int count) throws OmeaException
    {
        try (Statement statement = connectorConnection(connector).createStatement();
            ResultSet rows = statement.executeQuery(query))
        {
            SQLQueryResult result = new SQLQueryResult();
            ResultSetMetaData meta = rows.getMetaData();
            int columns = meta.getColumnCount();
            result.columnNames = new String[columns];
            result.columnTypes = new String[columns];
            for (int i = 0; i < columns; i++)
            {
                // Labels follow column aliases, and the types are Java class names reported by the
                // driver.
                result.columnNames[i] = meta.getColumnLabel(i + 1);
                result.columnTypes[i] = meta.getColumnClassName(i + 1);
            }
            // allCount counts every row, and a row is kept when its 1-based position lies in
            // [from, from + count). With from 3 and count 2, rows 3 and 4 are kept, and a 10-row
            // result still ends with allCount 10, since all rows are read.
            while (rows.next())
                if (++result.allCount >= from && result.allCount < from + count)
                {
                    Object[] row = new Object[columns];
                    for (int i = 0; i < columns; i++)
                        row[i] = rows.getObject(i + 1);
                    result.data.add(row);
                }
            return result;
        }
        catch (SQLException e)
        {
            throw new OmeaException(e.getMessage(), e);
        }
    }

    public void schemaExecute(String statement, String connector) throws OmeaException
    {
        try (Statement execution = connectorConnection(connector).createStatement())
        {
            // Runs the statement text as given, and any result it produces is not read.
            execution.execute(statement);
        }
        catch (SQLException e)
        {
            throw new OmeaException(e.getMessage(), e);
        }
    }

    /** The stand-in pushes no notifications: a consumer is told each time the session connects. */
    public void registerConsumer(String channel, NotificationConsumer consumer)
    {
        // The channel is not used. Each consumer stays registered, is started on every later logon
        // and is stopped on close.
        consumers.add(consumer);
    }

    //  Objects

    /** The compiler's messages on an object's text. */
    public List<ObjectEngine.Message> compileObject(String text) throws OmeaException
    {
        try
        {
            return ObjectEngine.compile(connection, text);
        }
        catch (SQLException e)
        {
            throw new OmeaException(e.getMessage(), e);
        }
    }

    /** The output of an object's text; the object itself (null for none) is open from the start. */
    public String executeObject(OmeaObjectId object, String text) throws OmeaException
    {
        // The object's key must be a Long, since it is cast to one; a null object leaves the set
        // empty.
        Set<Long> open = new HashSet<Long>();
        if (object != null)
            open.add((Long) object.getKey());
        try
        {
            return ObjectEngine.execute(connection, text, open);
        }
        catch (SQLException e)
        {
            throw new OmeaException(e.getMessage(), e);
        }
    }

    //  Version files

    public void executeVersionFile(Long fileId, String[] options) throws OmeaException
    {
        executeVersionFile("PUBLIC", fileId, options);
    }

    public void executeSourceVersionFile(Long fileId, String[] options) throws OmeaException
    {
        executeVersionFile("source", fileId, options);
    }

    /** Runs a file of the local (schema PUBLIC) or the source versions on the instance, then reads its objects again. */
    private void executeVersionFile(String schema, Long fileId, String[] options) throws OmeaException
    {
        try
        {
            // Any failure is wrapped, not only SQL ones. The palio objects are read again only
            // when the file ran without error.
            Versioner.execute(connection, schema, fileId, options);
        }
        catch (Exception e)
        {
            throw new OmeaException(e.getMessage(), e);
        }
        refreshData();
    }

    /** Makes a file of the version, a full one or an update since diffVersion when it is not null; its id. */
    public Long createVersionFile(Long version, Long diffVersion) throws OmeaException
    {
        try
        {
            Long fileId = Versioner.create(connection, version, diffVersion);
            // Only the local versioner context is refreshed, not the source one.
            versioner.context().refresh();
            return fileId;
        }
        catch (Exception e)
        {
            throw new OmeaException(e.getMessage(), e);
        }
    }

    public void dropVersionFile(Long fileId) throws OmeaException
    {
        try
        {
            Versioner.drop(connection, fileId);
        }
        catch (SQLException e)
        {
            throw new OmeaException(e.getMessage(), e);
        }
        // Reached only when the drop succeeded.
        versioner.context().refresh();
    }

    /** The bytes of the file that a download request asks for: {"DOWNLOAD" or "DOWNLOAD_SOURCE", the file's id}. */
    public byte[] download(Object request) throws OmeaException
    {
        Object[] fields = (Object[]) request;
        try
        {
            // Any first field other than DOWNLOAD selects the source schema, and the second field
            // must be a Long id.
            return Versioner.download(connection, fields[0].equals("DOWNLOAD") ? "PUBLIC" : "source", (Long) fields[1]);
        }
        catch (SQLException e)
        {
            throw new OmeaException(e.getMessage(), e);
        }
    }

    //  Database schemas

    /** The script from one GenericDatabase document to the other (null: none) in the dialect of the connector's database. */
    public String schemaGenerateConnector(String schemaFrom, String schemaTo, String connector) throws OmeaException
    {
        try
        {
            // The target dialect is derived from the database product name the connection reports,
            // and no extra generator options are passed.
            String product = connectorConnection(connector).getMetaData().getDatabaseProductName();
            return SchemaScripts.generate(schemaFrom, schemaTo, SchemaScripts.vendorOf(product), new HashMap<String, String>());
        }
        catch (SQLException e)
        {
            throw new OmeaException(e.getMessage(), e);
        }
    }

    public String schemaGenerateCustom(String schemaFrom, String schemaTo, String vendor, Map<String, String> params)
        throws OmeaException
    {
        // Vendor and options are passed straight through without using the connection, so no
        // connector is involved.
        return SchemaScripts.generate(schemaFrom, schemaTo, vendor, params);
    }
}
