package solvitix.parts;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import solvitix.project.Session;

import torn.delegate.SelectionDelegate;

/**
 *  An action that pops up a window to choose an item from; the text of the chosen item is inserted
 *  at the caret of the target.
 */
public abstract class PartInsertionModule extends AbstractAction implements SelectionDelegate
{
    protected final Session context;
    private final TextInsertable target;

    public PartInsertionModule(Session context, TextInsertable target, boolean readOnly)
    {
        this.context = context;
        this.target = target;
        setEnabled(!readOnly);
    }

    /** The text inserted for the chosen item. */
    protected abstract String toString(Object object);

    protected abstract Window createWindow();

    /** Prepares the window before each time it is shown. */
    protected abstract void prepareWindow(Window window);

    private Window window;

    public void actionPerformed(ActionEvent e)
    {
        if (window == null)
            window = createWindow();
        prepareWindow(window);
        window.setVisible(true);
        window.toFront();
    }

    public void objectSelected(Object object)
    {
        target.getEditor().replaceSelection(toString(object));
        target.getEditor().requestFocus();
    }
}
