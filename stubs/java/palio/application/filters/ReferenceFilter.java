// Stand-in for the maker's palio.application.filters library: lets through the objects whose reference is one of a selector's selected objects.
package palio.application.filters;

import java.awt.Component;

import torn.omea.framework.core.OmeaPool;
import torn.omea.framework.core.Query;
import torn.omea.gui.selectors.Selector;

public class ReferenceFilter extends AbstractFilter
{
    private final OmeaPool pool;
    private final String reference;
    private final String title;
    private final String label;
    private final Selector selector;

    /** The label names the check box that switches the condition on. */
    public ReferenceFilter(OmeaPool pool, String reference, String title, String label, Selector selector)
    {
        this.pool = pool;
        this.reference = reference;
        this.title = title;
        this.label = label;
        this.selector = selector;
    }

    public OmeaPool getPool()
    {
        return pool;
    }

    public String getTitle()
    {
        return title;
    }

    public Component getPane()
    {
        // pending: Designer history (project manager)
        return null;
    }

    public Query getQuery()
    {
        // pending: Designer history (project manager)
        return null;
    }

    public void clear()
    {
        // pending: Designer history (project manager)
    }
}
