package solvitix;

/**
 *  Installs the look and feel of the application.
 */
public class LookAndFeelHandler
{
    public static void installLookAndFeel()
    {
        // pending: Start, preferences, texts, main window and menus
    }
}
