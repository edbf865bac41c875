// Stand-in for the maker's torn.omea framework: reads the objects of the pools and tells listeners of commits.
package torn.omea.framework.core;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import torn.omea.framework.core.std.PairPool;
import torn.omea.framework.core.std.SimplePool;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.errors.OmeaObjectDoesNotExistException;
import torn.omea.framework.transaction.TransactionNotice;

/**
 *  The objects of each pool are read at once from the table named as the pool (columns named as its
 *  attributes and references, "id" for the key of a simple pool) and kept until a commit or refresh.
 */
public class OmeaContext
{
    private final Connection connection;
    private final Map<OmeaPool, Map<OmeaObjectId, OmeaObject>> rows = new HashMap<OmeaPool, Map<OmeaObjectId, OmeaObject>>();
    private final List<ContextListener> listeners = new CopyOnWriteArrayList<ContextListener>();

    public OmeaContext(Connection connection)
    {
        this.connection = connection;
    }

    public Connection getConnection()
    {
        return connection;
    }

    public OmeaObject get(OmeaObjectId id) throws OmeaException
    {
        return get(id, true);
    }

    /** The object <code>id</code>; when it does not exist: null, or OmeaObjectDoesNotExistException if <code>mustExist</code>. */
    public OmeaObject get(OmeaObjectId id, boolean mustExist) throws OmeaException
    {
        OmeaObject object = rows(id.getPool()).get(id);
        if (object == null && mustExist)
            throw new OmeaObjectDoesNotExistException("The object " + id.getPool() + " " + id + " does not exist");
        return object;
    }

    public QueryResult select(Query query) throws OmeaException
    {
        List<OmeaObject> objects = new ArrayList<OmeaObject>();
        for (OmeaObject object : rows(query.getPool()).values())
            if (query.accepts(this, object.getId()))
                objects.add(object);
        return new QueryResult(objects);
    }

    private synchronized Map<OmeaObjectId, OmeaObject> rows(OmeaPool pool) throws OmeaException
    {
        Map<OmeaObjectId, OmeaObject> objects = rows.get(pool);
        if (objects != null)
            return objects;
        objects = new LinkedHashMap<OmeaObjectId, OmeaObject>();
        try (Statement statement = connection.createStatement();
            ResultSet result = statement.executeQuery("select * from \"" + pool.getId() + "\""))
        {
            ResultSetMetaData columns = result.getMetaData();
            while (result.next())
            {
                Map<String, Object> values = new HashMap<String, Object>();
                for (int i = 1; i <= columns.getColumnCount(); i++)
                {
                    String name = columns.getColumnName(i);
                    Object value = result.getObject(i);
                    OmeaPool target = pool.getReferencePool(name);
                    values.put(name, (target == null || value == null) ? value : ((SimplePool) target).getObjectId(value));
                }
                OmeaObjectId id;
                if (pool instanceof PairPool)
                {
                    PairPool pairs = (PairPool) pool;
                    id = pairs.getObjectId((OmeaObjectId) values.get(pairs.getLeftReference()),
                        (OmeaObjectId) values.get(pairs.getRightReference()));
                }
                else
                    id = ((SimplePool) pool).getObjectId(values.remove("id"));
                OmeaObject object = new OmeaObject(id);
                object.getValues().putAll(values);
                objects.put(id, object);
            }
        }
        catch (SQLException e)
        {
            throw new OmeaException(e.getMessage(), e);
        }
        rows.put(pool, objects);
        return objects;
    }

    /** After a commit: the changed pools are read again and the listeners told. */
    public void committed(TransactionNotice notice)
    {
        synchronized (this)
        {
            for (OmeaObjectId id : notice.getChangedObjects())
                rows.remove(id.getPool());
            for (OmeaObjectId id : notice.getDeletedObjects())
                rows.remove(id.getPool());
        }
        for (ContextListener listener : listeners)
            listener.transactionCommited(notice);
    }

    /** Drops every row read so far and tells the listeners to read again. */
    public void refresh()
    {
        synchronized (this)
        {
            rows.clear();
        }
        for (ContextListener listener : listeners)
            listener.contextOpened();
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
