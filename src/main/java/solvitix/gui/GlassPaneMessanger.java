package solvitix.gui;

import solvitix.main.MainFrame;

/**
 *  Shows short messages over the main frame, on its glass pane.
 */
public class GlassPaneMessanger
{
    private final MainFrame frame;

    public GlassPaneMessanger(MainFrame frame)
    {
        // pending: Start, preferences, texts, main window and menus
        this.frame = frame;
    }
}
