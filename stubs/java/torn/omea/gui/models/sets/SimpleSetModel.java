// Stand-in for the maker's torn.omea.gui library: the objects of a pool that a query (the filter) selects, following commits.
package torn.omea.gui.models.sets;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.Query;
import torn.omea.framework.models.OmeaObjectSetModel;
import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferState;

public class SimpleSetModel extends OmeaObjectSetModel
{
    private final OmeaContext context;
    private final int limit;
    private final boolean newestFirst;
    private final boolean limitWarning;
    private Query filter;

    public SimpleSetModel(OmeaContext context, Query filter)
    {
        this(context, filter, 0, false, false);
    }

    /**
     * @param limit         the most objects the set holds (0: no limit)
     * @param newestFirst   when over the limit, the set keeps the objects of the highest keys
     * @param limitWarning  when over the limit, the set reports it as a transfer error
     */
    public SimpleSetModel(OmeaContext context, Query filter, int limit, boolean newestFirst, boolean limitWarning)
    {
        super(filter.getPool());
        this.context = context;
        this.filter = filter;
        this.limit = limit;
        this.newestFirst = newestFirst;
        this.limitWarning = limitWarning;
    }

    public void setFilter(Query filter)
    {
        // pending: Object models, presentations and selectors
        this.filter = filter;
    }

    /** No objects until the next filter. */
    public void setEmptyFilter()
    {
        // pending: Object models, presentations and selectors
        this.filter = null;
    }

    public int getObjectCount()
    {
        // pending: Object models, presentations and selectors
        return 0;
    }

    public boolean contains(OmeaObjectId object)
    {
        // pending: Object models, presentations and selectors
        return false;
    }

    public ObjectTransferState getObjectTransferState()
    {
        // pending: Object models, presentations and selectors
        return ObjectTransferState.READY;
    }

    public void addObjectTransferListener(ObjectTransferListener listener)
    {
        // pending: Object models, presentations and selectors
    }

    public void removeObjectTransferListener(ObjectTransferListener listener)
    {
        // pending: Object models, presentations and selectors
    }
}
