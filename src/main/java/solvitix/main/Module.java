/*
 * Base of a module: holds the session, a title, a content pane built on first request and then
 * reused, and disposables that dispose runs. Subclasses supply createContentPane and add to
 * disposables whatever must be released with the module.
 */
package solvitix.main;

import java.awt.Component;
import java.awt.Container;

import solvitix.project.Session;

import torn.util.Disposables;

/**
 *  Base of the modules that <code>ModuleManager</code> opens in the main frame.
 */
public abstract class Module
{
    protected final Session session;
    protected final Disposables disposables = new Disposables();

    private final String title;
    private Container contentPane;

    public Module(Session session, String id, String title)
    {
        this.session = session;
        this.title = title;
    }

    protected abstract Container createContentPane();

    public Container getContentPane()
    {
        if (contentPane == null)
            contentPane = createContentPane();
        return contentPane;
    }

    public String getTitle()
    {
        return title;
    }

    public Component[] createMenuBar()
    {
        return new Component[0];
    }

    public void requestFocus()
    {
        // Builds the content pane first if nothing has asked for it yet.
        getContentPane().requestFocusInWindow();
    }

    public void dispose()
    {
        disposables.dispose();
    }
}
