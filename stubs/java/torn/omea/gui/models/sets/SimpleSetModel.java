// Stand-in for the maker's torn.omea.gui library: the objects of a pool that a query (the filter) selects, following commits.
package torn.omea.gui.models.sets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import torn.omea.framework.core.ContextListener;
import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.Query;
import torn.omea.framework.core.QueryResult;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.models.OmeaObjectSetModel;
import torn.omea.framework.transaction.TransactionNotice;
import torn.omea.gui.Comparators;

public class SimpleSetModel extends OmeaObjectSetModel
{
    private final int limit;
    private final boolean newestFirst;
    private Query filter;

    public SimpleSetModel(OmeaContext context, Query filter)
    {
        this(context, filter, 0, false, false);
    }

    /**
     * @param limit         the most objects the set holds (0: no limit)
     * @param newestFirst   when over the limit, the set keeps the objects of the highest keys
     */
    public SimpleSetModel(OmeaContext context, Query filter, int limit, boolean newestFirst, boolean limitWarning)
    {
        super(filter.getPool(), context);
        this.filter = filter;
        this.limit = limit;
        this.newestFirst = newestFirst;
        context.addContextListener(new ContextListener()
        {
            public void transactionCommited(TransactionNotice notice)
            {
                follow(notice);
            }

            public void contextOpened()
            {
                reload();
            }
        });
        reload();
    }

    public void setFilter(Query filter)
    {
        this.filter = filter;
        reload();
    }

    /** No objects until the next filter. */
    public void setEmptyFilter()
    {
        this.filter = null;
        reload();
    }

    /** Selects the filter's objects again. */
    public void reload()
    {
        List<OmeaObjectId> ids = new ArrayList<>();
        try
        {
            if (filter != null)
                for (QueryResult result = getContext().select(filter); result.hasNext(); )
                    ids.add(result.next().getId());
            if (limit > 0 && ids.size() > limit)
            {
                Collections.sort(ids, new Comparator<OmeaObjectId>()
                {
                    public int compare(OmeaObjectId a, OmeaObjectId b)
                    {
                        return Comparators.default_ascending.compare(a.getKey(), b.getKey());
                    }
                });
                ids = new ArrayList<>(newestFirst ? ids.subList(ids.size() - limit, ids.size()) : ids.subList(0, limit));
            }
            setObjects(ids);
            transferCompleted();
        }
        catch (OmeaException e)
        {
            transferError(e);
            transferFailed();
        }
    }

    /** The committed objects of the pool join or leave the set as the filter accepts them now. */
    private void follow(TransactionNotice notice)
    {
        if (filter == null) return;
        try
        {
            for (OmeaObjectId id : notice.getChangedObjects())
            {
                if (id.getPool() != getPool()) continue;
                if (filter.accepts(getContext(), id)) addObject(id);
                else removeObject(id);
            }
        }
        catch (OmeaException e)
        {
            transferError(e);
        }
        for (OmeaObjectId id : notice.getDeletedObjects())
            removeObject(id);
    }
}
