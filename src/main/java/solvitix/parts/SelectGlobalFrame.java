package solvitix.parts;

import palio.application.gui.SelectionFrame;

import solvitix.project.Session;

/**
 *  A selection frame of the session's global parameters.
 */
public class SelectGlobalFrame extends SelectionFrame
{
    private final Session session;

    public SelectGlobalFrame(Session session, String title, boolean resizable)
    {
        // pending: Object relationships and parameter parts
        super(title, resizable);
        this.session = session;
    }
}
