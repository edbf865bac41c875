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
        this.frame = frame;
    }
}
