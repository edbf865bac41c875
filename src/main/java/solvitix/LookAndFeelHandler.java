package solvitix;

import java.util.logging.Level;

import javax.swing.UIManager;

import solvitix.util.DesignerLogger;

/**
 *  Installs the look and feel of the application: the system's one.
 */
public class LookAndFeelHandler
{
    public static void installLookAndFeel()
    {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception ex) {
            DesignerLogger.getLogger("solvitix").log(Level.WARNING, "look-and-feel.failed", ex);
        }
    }
}
