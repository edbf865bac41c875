package solvitix.project;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import solvitix.types.palio.PalioEnvironment;
import solvitix.util.Language;

import palio.application.session.CommonSession;
import palio.application.session.SessionListener;
import palio.application.session.SessionSource;
import palio.application.util.Messages;
import palio.connectors.SQLQueryResult;

import torn.gui.input.InputDialog;
import torn.gui.input.InputElement;
import torn.omea.framework.errors.OmeaException;
import torn.omea.net.NotificationConsumer;

/**
 *  A session with one jPALIO instance, opened from a session source.
 */
public class Session implements CommonSession
{
    private final SessionSource source;
    private final List<SessionListener> listeners = new CopyOnWriteArrayList<SessionListener>();

    public Session(SessionSource source)
    {
        this.source = source;
    }

    public SessionSource getSource()
    {
        return source;
    }

    public String getName()
    {
        return source.getUser() + "@" + source.getHost() + ":" + source.getPort() + "/" + source.getInstance();
    }

    public void addSessionListener(SessionListener listener)
    {
        listeners.add(listener);
    }

    public void removeSessionListener(SessionListener listener)
    {
        listeners.remove(listener);
    }

    //  Logon and connection

    /** Logs on as the source's user; asks the user and password when the source has no password, again after a refusal. */
    public void startLogon()
    {
        String user = source.getUser();
        String password = source.getPassword();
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
                Messages.showErrorMessage(ex.getMessage());
                password = null;
            }
        }
    }

    /** Connects to the instance as user; a refused logon throws OmeaException with its message. */
    public void logon(String user, String password) throws OmeaException
    {
        // pending: Stand-in jPALIO server and the object data layer
    }

    public boolean isConnected()
    {
        // pending: Stand-in jPALIO server and the object data layer
        return false;
    }

    public Exception getConnectionError()
    {
        // pending: Stand-in jPALIO server and the object data layer
        return null;
    }

    public boolean isAdminUser()
    {
        // pending: Stand-in jPALIO server and the object data layer
        return false;
    }

    public boolean hasRoles(boolean admin, String... roles)
    {
        // pending: Stand-in jPALIO server and the object data layer
        return false;
    }

    public PalioEnvironment palio()
    {
        // pending: Stand-in jPALIO server and the object data layer
        return null;
    }

    public void refreshData()
    {
        // pending: Stand-in jPALIO server and the object data layer
    }

    public Long getDefaultPageId() throws OmeaException
    {
        // pending: Stand-in jPALIO server and the object data layer
        return null;
    }

    public void setDefaultPageId(Long pageId) throws OmeaException
    {
        // pending: Stand-in jPALIO server and the object data layer
    }

    public void closeSession()
    {
        // pending: Sessions, connections and the user's account
    }

    //  Connectors

    public Map<String, String> getConnectors() throws OmeaException
    {
        // pending: Connectors console
        return Collections.emptyMap();
    }

    public SQLQueryResult executeSQLquery(String connector, String query, long from, int count) throws OmeaException
    {
        // pending: Connectors console
        return null;
    }

    public void schemaExecute(String statement, String connector) throws OmeaException
    {
        // pending: Connectors console
    }

    public void registerConsumer(String channel, NotificationConsumer consumer)
    {
        // pending: Connectors console
    }

    //  Version files

    public void executeVersionFile(Long fileId, String[] options) throws OmeaException
    {
        // pending: Versions and version files
    }

    public void executeSourceVersionFile(Long fileId, String[] options) throws OmeaException
    {
        // pending: Versions and version files
    }

    public void dropVersionFile(Long fileId) throws OmeaException
    {
        // pending: Versions and version files
    }

    //  Database schemas

    public String schemaGenerateConnector(String schemaFrom, String schemaTo, String connector) throws OmeaException
    {
        // pending: Database schemas and script generation
        return null;
    }

    public String schemaGenerateCustom(String schemaFrom, String schemaTo, String vendor, Map<String, String> params)
        throws OmeaException
    {
        // pending: Database schemas and script generation
        return null;
    }
}
