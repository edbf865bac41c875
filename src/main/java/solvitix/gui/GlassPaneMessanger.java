package solvitix.gui;

import solvitix.main.MainFrame;

/**
 *  Shows short messages over the main frame, on its glass pane.
 */
public class GlassPaneMessanger
{
    public GlassPaneMessanger(MainFrame frame)
    {
    }
}
