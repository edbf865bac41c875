/*
 * Keeps a capped list of the items selected in a selector, together with a position in that list.
 * The back and forward actions move the position and ask the browse handler to show the item
 * there. Selecting a new item cuts off everything after the position, appends the item and drops
 * the oldest items beyond maxItems. Each action is enabled only while there is an item to move to.
 */
package solvitix.gui;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import solvitix.editor.BrowseRequestHandler;
import solvitix.project.Session;
import solvitix.util.Language;

import torn.gui.ExtendedAction;
import torn.omea.gui.selectors.SelectedObjectListener;
import torn.omea.gui.selectors.Selector;

/**
 *  Back and forward over the items browsed in a selector.
 */
public class History
{
    private final BrowseRequestHandler browseRequestHandler;
    private final List<Object> items = new ArrayList<Object>();
    /**
     * Stays -1 while the list is empty; otherwise it is the position of the current item.
     */
    private int index = -1;
    private int maxItems;

    private final Action back = new ExtendedAction(Language.getText("history.back"))
    {
        public void actionPerformed(ActionEvent e)
        {
            go(-1);
        }
    };

    private final Action forward = new ExtendedAction(Language.getText("history.forward"))
    {
        public void actionPerformed(ActionEvent e)
        {
            go(1);
        }
    };

    private History(Selector selector, BrowseRequestHandler browseRequestHandler)
    {
        this.browseRequestHandler = browseRequestHandler;
        selector.addObjectSelectionListener(new SelectedObjectListener()
        {
            public void selectedObjectChanged(Object previous, Object next)
            {
                // an item browsed back or forward is where the history stands already
                if (next == null || index >= 0 && next.equals(items.get(index)))
                    return;
                // Example: with items A B C and index 0, selecting D leaves A D with index 1.
                items.subList(index + 1, items.size()).clear();
                items.add(next);
                if (items.size() > maxItems)
                    items.remove(0);
                index = items.size() - 1;
                update();
            }
        });
        update();
    }

    public static History createHistory(Session session, Selector selector, BrowseRequestHandler browseRequestHandler)
    {
        return new History(selector, browseRequestHandler);
    }

    public void setMaxItems(int maxItems)
    {
        this.maxItems = maxItems;
    }

    private void go(int step)
    {
        index += step;
        update();
        // index moves before browsing, so the selection this causes equals items.get(index) and
        // the listener leaves the list alone.
        browseRequestHandler.browse("object", items.get(index));
    }

    private void update()
    {
        back.setEnabled(index > 0);
        forward.setEnabled(index < items.size() - 1);
    }

    /** The back and forward actions. */
    public Action[] createActions()
    {
        return new Action[] {back, forward};
    }
}
