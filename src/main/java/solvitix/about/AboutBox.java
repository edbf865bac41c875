package solvitix.about;

import javax.swing.JDialog;

/**
 *  The "about" dialog of the Help menu.
 */
public class AboutBox extends JDialog
{
    public AboutBox()
    {
        // pending: Start, preferences, texts, main window and menus
    }
}
