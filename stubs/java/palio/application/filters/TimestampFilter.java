// Stand-in for the maker's palio.application.filters library: lets through the objects whose date attribute lies between two dates.
package palio.application.filters;

import java.awt.Component;
import java.text.DateFormat;

import torn.omea.framework.core.OmeaPool;
import torn.omea.framework.core.Query;

public class TimestampFilter extends AbstractFilter
{
    private final OmeaPool pool;
    private final String attribute;
    private final DateFormat format;
    private final String title;

    /** The dates are typed in the format, or in a default one when it is null. */
    public TimestampFilter(OmeaPool pool, String attribute, DateFormat format, String title)
    {
        this.pool = pool;
        this.attribute = attribute;
        this.format = format;
        this.title = title;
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
