/*
 * Checks that History records items as the selector changes and walks back and forward over at
 * most the last three. ItemSelector fires a change on every set, and History listens to it.
 * History's back and forward actions browse through the handler, which sets the selector again.
 */
package solvitix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.Action;
import javax.swing.JComponent;

import org.junit.Test;

import solvitix.editor.BrowseRequestHandler;

import torn.omea.gui.selectors.Selector;

public class HistoryTest
{
    /** A selector of any item, without a pane. */
    public static class ItemSelector extends Selector<Object>
    {
        private Object item;

        public JComponent getPane()
        {
            return null;
        }

        public Object getSelectedItem()
        {
            return item;
        }

        public void setSelectedItem(Object next)
        {
            // Keeps the old item, so listeners get both the previous and the new value.
            Object previous = item;
            item = next;
            fireSelectedObjectChanged(previous, next);
        }
    }

    @Test
    public void goesBackAndForwardOverTheLastItemsSelected()
    {
        final ItemSelector selector = new ItemSelector();
        History history = History.createHistory(null, selector, new BrowseRequestHandler()
        {
            public void browse(String type, Object item)
            {
                selector.setSelectedItem(item);
            }
        });
        // With a limit of 3, selecting a to d leaves b, c and d, so two steps back reach b and the
        // back action is then disabled.
        history.setMaxItems(3);
        Action[] actions = history.createActions();
        for (String item : new String[] {"a", "b", "c", "d"})
            selector.setSelectedItem(item);

        actions[0].actionPerformed(null);
        actions[0].actionPerformed(null);
        assertEquals("b", selector.getSelectedItem());
        assertFalse(actions[0].isEnabled());
        actions[1].actionPerformed(null);
        assertEquals("c", selector.getSelectedItem());

        // A new selection after going back drops the forward item d: forward is disabled, and back
        // returns to c, where the history stood before e.
        selector.setSelectedItem("e");
        assertFalse(actions[1].isEnabled());
        actions[0].actionPerformed(null);
        assertEquals("c", selector.getSelectedItem());
    }
}
