// Stand-in for the maker's palio.application.session library: the object types, contexts and shared presentations of one session's service.
package palio.application.session;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellRenderer;

import palio.application.util.BOLikeContext;
import palio.services.designer.PalioMetaData;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;
import torn.omea.gui.models.ResultUnavailableException;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.gui.models.presentation.ObjectPresentation;
import torn.omea.gui.swing.SwingModels;

public class OmeaEnvironment<T extends OmeaType, S extends CommonSession>
{
    private final PalioMetaData metaData;
    private final S session;
    private final Map<String, T> types = new HashMap<String, T>();
    private OmeaContext context;
    private BOLikeContext sharedLocalContext;

    public OmeaEnvironment(PalioMetaData metaData, String service, S session)
    {
        this.metaData = metaData;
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

    private AbstractPresentation<OmeaObjectId> globalPresentation;
    private ListCellRenderer listRenderer;
    private TableCellRenderer tableRenderer;

    /** A list presentation of any object of this environment: that of the type of its pool (the key, without one). */
    public AbstractPresentation<OmeaObjectId> cachedGlobalPresentationForList()
    {
        if (globalPresentation == null)
            globalPresentation = new AbstractPresentation<OmeaObjectId>()
            {
                private final Set<ObjectPresentation<OmeaObjectId>> followed = new HashSet<ObjectPresentation<OmeaObjectId>>();

                /** The presentation of the object's type, whose changes this one passes on. */
                private ObjectPresentation<OmeaObjectId> of(OmeaObjectId object)
                {
                    T type = getType(object.getPool());
                    ObjectPresentation<OmeaObjectId> presentation = type == null ? null : type.cachedPresentationForList();
                    if (presentation != null && followed.add(presentation))
                        presentation.addObjectChangesListener(this);
                    return presentation;
                }

                public String getTitle(OmeaObjectId object) throws ResultUnavailableException
                {
                    return of(object) == null ? object.toString() : of(object).getTitle(object);
                }

                public Icon getIcon(OmeaObjectId object) throws ResultUnavailableException
                {
                    return of(object) == null ? null : of(object).getIcon(object);
                }

                public String getInfo(OmeaObjectId object) throws ResultUnavailableException
                {
                    return of(object) == null ? null : of(object).getInfo(object);
                }

                public String getHint(OmeaObjectId object) throws ResultUnavailableException
                {
                    return of(object) == null ? null : of(object).getHint(object);
                }

                public Icon getFlag(OmeaObjectId object) throws ResultUnavailableException
                {
                    return of(object) == null ? null : of(object).getFlag(object);
                }
            };
        return globalPresentation;
    }

    /** A list presentation of the objects of the given pools: the global one serves them all. */
    public AbstractPresentation<OmeaObjectId> cachedPresentationForList(String[] poolIds)
    {
        return cachedGlobalPresentationForList();
    }

    public ListCellRenderer cachedGlobalListRenderer()
    {
        if (listRenderer == null)
            listRenderer = SwingModels.createListRenderer(cachedGlobalPresentationForList());
        return listRenderer;
    }

    public TableCellRenderer cachedGlobalTableRenderer()
    {
        if (tableRenderer == null)
            tableRenderer = SwingModels.createTableRenderer(cachedGlobalPresentationForList());
        return tableRenderer;
    }
}
