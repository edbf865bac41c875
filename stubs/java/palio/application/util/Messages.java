// Stand-in for the maker's palio.application.util library: message, error and confirmation dialogs.
package palio.application.util;

import java.awt.Component;

import javax.swing.JOptionPane;

import torn.omea.gui.models.ObjectTransferModel;

public class Messages
{
    public static void showErrorMessage(String message)
    {
        JOptionPane.showMessageDialog(null, message, CommonsLanguage.getText("generics.error"),
                                      JOptionPane.ERROR_MESSAGE);
    }

    public static void showErrorMessage(Throwable error)
    {
        showErrorMessage(ErrorTranslator.getErrorMessage(error));
    }

    public static void showErrorMessage(String message, Throwable error)
    {
        showErrorMessage(message == null ? ErrorTranslator.getErrorMessage(error)
                                         : message + "\n" + ErrorTranslator.getErrorMessage(error));
    }

    public static void showInfoMessage(Component parent, String message)
    {
        JOptionPane.showMessageDialog(parent, message, CommonsLanguage.getText("generics.information"),
                                      JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     *  Asks a yes/no question; true for yes.
     */
    public static boolean confirm(Component parent, String message)
    {
        return JOptionPane.showConfirmDialog(parent, message, CommonsLanguage.getText("generics.confirmation"),
                                             JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    /**
     *  Shows the errors of the transfers when they fail.
     */
    public static void showTransferErrors(Component parent, ObjectTransferModel transfers)
    {
        // pending: Object models, presentations and selectors
    }
}
