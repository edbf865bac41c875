package solvitix.main;

import javax.swing.JToolBar;

import solvitix.project.Session;

/**
 *  The application menu bar of the main frame: a button per module
 *  the user's roles allow and the sessions action.
 */
public class ApplicationMenu extends JToolBar
{
    public void setSession(Session session)
    {
        // pending: Start, preferences, texts, main window and menus
    }
}
