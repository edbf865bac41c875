/*
 * Changes the logged-on user's password and shows their account details. The dialog form of
 * changePassword lets its validator call the three-argument changePassword, which reads the stored
 * form, checks the old password with matches and writes a new form made by hash. Stored forms are
 * "salt:hash" strings, so matches reuses the stored salt to compute the hash again. yourAccount
 * reads the user and their roles through the session's Omea context and shows them in one message.
 */
package solvitix.project;

import java.awt.Component;
import java.awt.GridLayout;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import solvitix.util.Language;

import palio.application.util.Messages;

import torn.gui.input.InputDialog;
import torn.gui.input.InputElement;
import torn.gui.input.InputValidator;
import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.QueryResult;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.queries.Queries;

/**
 *  The logged-on user's account: password change and account details.
 */
public class UserManager
{
    /** Asks the old and the new password until the old one is right or the user cancels. */
    public static void changePassword(final Session session)
    {
        final JPasswordField oldPassword = new JPasswordField(20);
        final JPasswordField newPassword = new JPasswordField(20);
        final JPanel panel = new JPanel(new GridLayout(2, 2, 4, 4));
        panel.add(new JLabel(Language.getText("users.old-password")));
        panel.add(oldPassword);
        panel.add(new JLabel(Language.getText("users.new-password")));
        panel.add(newPassword);
        // The panel itself is the value and setValue ignores its argument: the validator reads
        // both password fields directly.
        InputElement input = new InputElement()
        {
            public Object getValue()
            {
                return panel;
            }

            public void setValue(Object value) {}

            public Component getComponent()
            {
                return panel;
            }

            public void focus()
            {
                oldPassword.requestFocusInWindow();
            }
        };
        // The password is changed during validation. A wrong old password or a database error
        // becomes an error message and false, which refuses the input; success returns true.
        InputValidator validator = new InputValidator()
        {
            public boolean validate(InputElement element)
            {
                try
                {
                    changePassword(session, new String(oldPassword.getPassword()), new String(newPassword.getPassword()));
                    return true;
                }
                catch (OmeaException ex)
                {
                    Messages.showErrorMessage(ex.getMessage());
                    return false;
                }
            }
        };
        // The confirmation appears only when the dialog gives back a value rather than null.
        if (InputDialog.getUserInput(null, Language.getText("users.change-password", session.getName()), input, validator) != null)
            Messages.showInfoMessage(null, Language.getText("users.password-changed"));
    }

    /** Saves the new password of the session's user (salted and hashed) when the old one is right; refuses with a message otherwise. */
    public static void changePassword(Session session, String oldPassword, String newPassword) throws OmeaException
    {
        try (PreparedStatement select = session.getConnection().prepareStatement(
            "select \"password\" from \"designer-users\" where \"id\" = ?");
            PreparedStatement statement = session.getConnection().prepareStatement(
            "update \"designer-users\" set \"password\" = ? where \"id\" = ? and \"password\" = ?"))
        {
            select.setObject(1, session.getUser().getKey());
            ResultSet stored = select.executeQuery();
            // With no row for the user, storedPassword stays null, and matches refuses that like a
            // wrong password.
            String storedPassword = stored.next() ? stored.getString(1) : null;
            if (!matches(oldPassword, storedPassword))
                throw new OmeaException(Language.getText("users.wrong-password"));
            statement.setString(1, hash(newPassword, null));
            statement.setObject(2, session.getUser().getKey());
            // The row must still hold the form just checked. A password changed between the select
            // and the update leaves zero rows updated, and that is reported as a wrong password.
            statement.setString(3, storedPassword);
            if (statement.executeUpdate() == 0)
                throw new OmeaException(Language.getText("users.wrong-password"));
        }
        catch (SQLException e)
        {
            // SQL errors are rethrown as OmeaException, so callers such as the validator handle
            // one exception type.
            throw new OmeaException(e.getMessage(), e);
        }
    }

    /**
     *  The stored form of a password: its salt and its PBKDF2 hash with that salt, both in Base64,
     *  as "salt:hash"; a new random salt when salt is null.
     */
    static String hash(String password, byte[] salt)
    {
        // A null salt is replaced by 16 random bytes, assigned inside the call.
        if (salt == null)
            new SecureRandom().nextBytes(salt = new byte[16]);
        try
        {
            // A 256-bit key gives 32 bytes. With the 16-byte salt, the stored form is 24 Base64
            // characters, a colon and 44 more: 69 in all.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 600000, 256)).getEncoded();
            return Base64.getEncoder().encodeToString(salt) + ":" + Base64.getEncoder().encodeToString(hash);
        }
        catch (GeneralSecurityException e)
        {
            // An absent algorithm or a bad key spec becomes an unchecked exception, so callers
            // need no handler.
            throw new IllegalStateException(e);
        }
    }

    /** Whether the password is the one whose stored form (of hash) is given. */
    static boolean matches(String password, String stored)
    {
        // colon is -1 for null and 0 when the salt part is empty. Both cases fail colon > 0 before
        // anything is decoded.
        int colon = stored == null ? -1 : stored.indexOf(':');
        // The password is hashed again with the stored salt, so a right password rebuilds the
        // stored string exactly. MessageDigest.isEqual compares the whole byte arrays, not
        // stopping at the first difference.
        return colon > 0 && MessageDigest.isEqual(stored.getBytes(StandardCharsets.US_ASCII),
            hash(password, Base64.getDecoder().decode(stored.substring(0, colon))).getBytes(StandardCharsets.US_ASCII));
    }

    /** Shows the user's login, names and roles. */
    public static void yourAccount(Session session)
    {
        try
        {
            OmeaContext context = session.palio().context();
            OmeaObject user = context.get(session.getUser());
            StringBuilder roles = new StringBuilder(session.isAdminUser() ? Language.getText("users.administrator") : "");
            QueryResult result = context.select(Queries.refAccess(session.palio().designerRoles.pool(), "user", session.getUser()));
            while (result.hasNext())
                roles.append(roles.length() == 0 ? "" : ", ").append(result.next().getAttribute("systemId"));
            Messages.showInfoMessage(null, Language.getText("users.your-account", user.getAttribute("login"),
                user.getAttribute("firstName"), user.getAttribute("lastName"), roles));
        }
        catch (OmeaException ex)
        {
            Messages.showErrorMessage(ex);
        }
    }
}
