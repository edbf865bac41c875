// Stand-in for the maker's palio.application.filters library: lets through the objects whose reference is one of a selector's selected objects.
package palio.application.filters;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import palio.application.gui.Swing;

import torn.omea.framework.core.OmeaPool;
import torn.omea.framework.core.Query;
import torn.omea.framework.functions.OmeaFunctions;
import torn.omea.framework.queries.Queries;
import torn.omea.gui.selectors.ListSelector;

public class ReferenceFilter extends AbstractFilter
{
    private final OmeaPool pool;
    private final String reference;
    private final String title;
    private final ListSelector selector;
    private final Component pane;

    /** The label heads the selector; while nothing is selected in it, the filter lets everything through. */
    public ReferenceFilter(OmeaPool pool, String reference, String title, String label, ListSelector selector)
    {
        this.pool = pool;
        this.reference = reference;
        this.title = title;
        this.selector = selector;
        pane = Swing.borderVertical(4, new JLabel(label + ':'), selector.getPane(), null);
        selector.getControl().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                if (!e.getValueIsAdjusting())
                    fireChangeEvent(new ChangeEvent(ReferenceFilter.this));
            }
        });
    }

    public String getTitle()
    {
        return title;
    }

    public Component getPane()
    {
        return pane;
    }

    public Query getQuery()
    {
        List<?> items = selector.getSelectedItems();
        return items.isEmpty() ? Queries.all(pool) : Queries.refAccessOneOf(OmeaFunctions.reference(pool, reference), items);
    }

    public void clear()
    {
        selector.getControl().clearSelection();
    }
}
