// Stand-in for the maker's palio.application.session library: the object types, contexts and shared presentations of one session's service.
package palio.application.session;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellRenderer;

import palio.application.util.BOLikeContext;
import palio.services.designer.PalioMetaData;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;
import torn.omea.gui.models.presentation.AbstractPresentation;

public class OmeaEnvironment<T extends OmeaType, S extends CommonSession>
{
    private final PalioMetaData metaData;
    private final String service;
    private final S session;
    private final Map<String, T> types = new HashMap<String, T>();
    private OmeaContext context;
    private BOLikeContext sharedLocalContext;

    public OmeaEnvironment(PalioMetaData metaData, String service, S session)
    {
        this.metaData = metaData;
        this.service = service;
        this.session = session;
    }

    /** Called by each type of this environment when it is made. */
    @SuppressWarnings("unchecked")
    void register(OmeaType type)
    {
        types.put(type.type(), (T) type);
    }

    public S getSession()
    {
        return session;
    }

    public OmeaPool pool(String id)
    {
        return metaData.getPool(id);
    }

    public T getType(String id)
    {
        return types.get(id);
    }

    public T getType(OmeaPool pool)
    {
        return types.get(pool.getId());
    }

    /** The context that reads the service's objects for this session. */
    public synchronized OmeaContext context()
    {
        if (context == null)
            context = new OmeaContext(session.getConnection());
        return context;
    }

    /** The editing context shared by the session's frames. */
    public synchronized BOLikeContext sharedLocalContext()
    {
        if (sharedLocalContext == null)
            sharedLocalContext = new BOLikeContext(context(), session.getUser());
        return sharedLocalContext;
    }

    /** A list presentation of any object of this environment, by the type of its pool. */
    public AbstractPresentation<OmeaObjectId> cachedGlobalPresentationForList()
    {
        // pending: Object models, presentations and selectors
        return null;
    }

    /** A list presentation of the objects of the given pools. */
    public AbstractPresentation<OmeaObjectId> cachedPresentationForList(String[] poolIds)
    {
        // pending: Object models, presentations and selectors
        return null;
    }

    public ListCellRenderer cachedGlobalListRenderer()
    {
        // pending: Object models, presentations and selectors
        return null;
    }

    public TableCellRenderer cachedGlobalTableRenderer()
    {
        // pending: Object models, presentations and selectors
        return null;
    }
}
