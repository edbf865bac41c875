// Stand-in for the maker's palio.application.util library: message, error and confirmation dialogs.
package palio.application.util;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferModel;
import torn.omea.gui.models.ObjectTransferState;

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

    public static boolean confirm(Component parent, String message)
    {
        return JOptionPane.showConfirmDialog(parent, message, CommonsLanguage.getText("generics.confirmation"),
                                             JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    /**
     *  Shows each error of the transfers (over the parent's window).
     */
    public static void showTransferErrors(final Component parent, ObjectTransferModel transfers)
    {
        transfers.addObjectTransferListener(new ObjectTransferListener()
        {
            public void objectTransferStateChanged(ObjectTransferModel source, ObjectTransferState state)
            {
            }

            public void objectTransferError(ObjectTransferModel source, final Exception error)
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        JOptionPane.showMessageDialog(parent, ErrorTranslator.getErrorMessage(error),
                                                      CommonsLanguage.getText("generics.error"), JOptionPane.ERROR_MESSAGE);
                    }
                });
            }
        });
    }
}
