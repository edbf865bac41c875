// Stand-in for the maker's palio.application.filters library: filters shown together, whose active ones make one query.
package palio.application.filters;

import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

import torn.omea.framework.core.Query;

public class FilterPane
{
    private final Filter[] filters;

    public FilterPane(Filter[] filters)
    {
        this.filters = filters;
    }

    /** The list of the filters, each with its check box. */
    public JComponent getLeftPane()
    {
        // pending: Designer history (project manager)
        return null;
    }

    /** The list of the filters beside the active filter's pane. */
    public JComponent getPane()
    {
        // pending: Designer history (project manager)
        return null;
    }

    /** The checked filters' queries joined, or null when none is checked. */
    public Query getQuery()
    {
        // pending: Designer history (project manager)
        return null;
    }

    public void addChangeListener(ChangeListener listener)
    {
        // pending: Designer history (project manager)
    }

    /** Clears and unchecks every filter. */
    public void clear()
    {
        // pending: Designer history (project manager)
    }

    /** Checks the filter and shows its pane. */
    public void setActiveFilter(Filter filter)
    {
        // pending: Designer history (project manager)
    }

    /** Tells the listeners the query now. */
    public void flush()
    {
        // pending: Designer history (project manager)
    }
}
