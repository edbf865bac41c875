// Stand-in for the maker's torn.omea framework: reads the objects of the pools and tells listeners of commits.
package torn.omea.framework.core;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import torn.omea.framework.errors.OmeaException;

public class OmeaContext
{
    private final List<ContextListener> listeners = new CopyOnWriteArrayList<ContextListener>();

    public OmeaObject get(OmeaObjectId id) throws OmeaException
    {
        return get(id, true);
    }

    /** The object <code>id</code>; when it does not exist: null, or OmeaObjectDoesNotExistException if <code>mustExist</code>. */
    public OmeaObject get(OmeaObjectId id, boolean mustExist) throws OmeaException
    {
        // pending: Stand-in jPALIO server and the object data layer
        return null;
    }

    public QueryResult select(Query query) throws OmeaException
    {
        // pending: Stand-in jPALIO server and the object data layer
        return new QueryResult(Collections.<OmeaObject>emptyList());
    }

    public void addContextListener(ContextListener listener)
    {
        listeners.add(listener);
    }

    public void removeContextListener(ContextListener listener)
    {
        listeners.remove(listener);
    }
}
