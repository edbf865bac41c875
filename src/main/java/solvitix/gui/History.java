package solvitix.gui;

import javax.swing.Action;

import solvitix.editor.BrowseRequestHandler;
import solvitix.project.Session;

import torn.omea.gui.selectors.Selector;

/**
 *  Back and forward over the items browsed in a selector.
 */
public class History
{
    private final Session session;
    private final Selector selector;
    private final BrowseRequestHandler browseRequestHandler;
    private int maxItems;

    private History(Session session, Selector selector, BrowseRequestHandler browseRequestHandler)
    {
        this.session = session;
        this.selector = selector;
        this.browseRequestHandler = browseRequestHandler;
    }

    public static History createHistory(Session session, Selector selector, BrowseRequestHandler browseRequestHandler)
    {
        return new History(session, selector, browseRequestHandler);
    }

    public void setMaxItems(int maxItems)
    {
        this.maxItems = maxItems;
    }

    /** The back and forward actions. */
    public Action[] createActions()
    {
        // pending: Object content editor and its features
        return new Action[0];
    }
}
