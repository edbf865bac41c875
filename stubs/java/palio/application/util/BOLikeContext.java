// Stand-in for the maker's palio.application.util library: a local editing context that collects created, changed and deleted objects and commits them in one transaction.
package palio.application.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import palio.services.designer.PalioMetaData;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.Query;
import torn.omea.framework.core.QueryResult;
import torn.omea.framework.core.std.PairPool;
import torn.omea.framework.core.std.SimplePool;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.queries.Queries;
import torn.omea.framework.transaction.TransactionNotice;

/**
 *  Reads through its parent; a commit writes the objects in the parent's connection, one designer-history
 *  row for each (operationType 1 created, 2 changed, 3 deleted; a changed text is one change of its object)
 *  by <code>user</code>, and tells the parent.
 */
public class BOLikeContext extends OmeaContext
{
    private final OmeaContext parent;
    private final OmeaObjectId user;
    private final Map<OmeaObjectId, OmeaObject> edited = new LinkedHashMap<OmeaObjectId, OmeaObject>();
    private final Set<OmeaObjectId> created = new HashSet<OmeaObjectId>();

    public BOLikeContext(OmeaContext parent, OmeaObjectId user)
    {
        super(parent.getConnection());
        this.parent = parent;
        this.user = user;
    }

    public OmeaObject get(OmeaObjectId id, boolean mustExist) throws OmeaException
    {
        return edited.containsKey(id) ? edited.get(id) : parent.get(id, mustExist);
    }

    public QueryResult select(Query query) throws OmeaException
    {
        return parent.select(query);
    }

    /**
     *  A new object of the pool the query selects from (the object of Queries.is, else of a new key);
     *  it is committed once made permanent.
     */
    public OmeaObject newTransitoryObject(Query query) throws OmeaException
    {
        OmeaObjectId id = query.getObjectId();
        if (id == null)
            id = ((SimplePool) query.getPool()).getObjectId(nextKey());
        OmeaObject object = new OmeaObject(id);
        if (id instanceof PairPool.Id)
        {
            PairPool pairs = (PairPool) id.getPool();
            List<?> key = (List<?>) id.getKey();
            object.getValues().put(pairs.getLeftReference(), key.get(0));
            object.getValues().put(pairs.getRightReference(), key.get(1));
        }
        object.makeTransitory();
        edited.put(id, object);
        created.add(id);
        return object;
    }

    private Long nextKey() throws OmeaException
    {
        try (Statement statement = getConnection().createStatement();
            ResultSet result = statement.executeQuery("select next value for \"ids\""))
        {
            result.next();
            return result.getLong(1);
        }
        catch (SQLException e)
        {
            throw new OmeaException(e.getMessage(), e);
        }
    }

    /**
     *  The editable copy of the object; changes to it are kept until commit or cancel.
     */
    public OmeaObject getEditable(OmeaObjectId id) throws OmeaException
    {
        OmeaObject object = edited.get(id);
        if (object == null)
        {
            object = new OmeaObject(id);
            object.getValues().putAll(parent.get(id).getValues());
            edited.put(id, object);
        }
        return object;
    }

    public void commitChanges() throws OmeaException
    {
        for (OmeaObjectId id : new ArrayList<OmeaObjectId>(created))
            if (id.getPool() == PalioMetaData.objects() && edited.get(id).isPermanent() && edited.get(id).getReference("tag") == null)
            {
                // as the server does, a new object gets its (empty) text
                OmeaObject tag = newTransitoryObject(Queries.all(PalioMetaData.getInstance().getPool("object tags")));
                tag.makePermanent();
                tag.setAttribute("content", "");
                edited.get(id).setReference("tag", tag.getId());
            }
        for (OmeaObjectId id : new ArrayList<OmeaObjectId>(edited.keySet()))
            if (id.getPool() == PalioMetaData.objects() && !edited.get(id).isPermanent() && !created.contains(id))
                getEditable(edited.get(id).getReference("tag")).makeTransitory(); // and a deleted one's text goes with it
        List<OmeaObjectId> changed = new ArrayList<OmeaObjectId>();
        List<OmeaObjectId> deleted = new ArrayList<OmeaObjectId>();
        Set<OmeaObjectId> recorded = new HashSet<OmeaObjectId>();
        Connection connection = getConnection();
        synchronized (parent)
        {
            try
            {
                connection.setAutoCommit(false);
                for (OmeaObject object : edited.values())
                {
                    OmeaObjectId id = object.getId();
                    boolean isNew = created.contains(id);
                    int operation;
                    if (!object.isPermanent())
                        operation = isNew ? 0 : 3;
                    else if (isNew)
                        operation = 1;
                    else
                        operation = object.getValues().equals(parent.get(id).getValues()) ? 0 : 2;
                    if (operation == 0)
                        continue;
                    write(connection, object, operation);
                    (operation == 3 ? deleted : changed).add(id);
                    // a changed text is a change of the object that owns it, recorded once a commit
                    OmeaObjectId owner = operation == 2 && id.getPool().getId().equals("object tags")
                        ? select(Queries.refAccess(PalioMetaData.objects(), "tag", id)).next().getId() : id;
                    if (!recorded.add(owner))
                        continue;
                    OmeaObjectId entry = PalioMetaData.designerHistory().getObjectId(nextKey());
                    try (PreparedStatement history = connection.prepareStatement("insert into \"designer-history\"(\"id\", "
                        + "\"operationDate\", \"operationType\", \"objectPool\", \"objectID\", \"user\") values (?, current_timestamp, ?, ?, ?, ?)"))
                    {
                        history.setObject(1, entry.getKey());
                        history.setInt(2, operation);
                        history.setString(3, owner.getPool().getId());
                        history.setString(4, owner.toString());
                        history.setObject(5, user.getKey());
                        history.executeUpdate();
                    }
                    changed.add(entry);
                }
                connection.commit();
            }
            catch (Exception e)
            {
                try
                {
                    connection.rollback();
                }
                catch (SQLException ignored)
                {
                }
                throw new OmeaException(e.getMessage(), e);
            }
            finally
            {
                try
                {
                    connection.setAutoCommit(true);
                }
                catch (SQLException ignored)
                {
                }
            }
        }
        cancelChanges();
        parent.committed(new TransactionNotice(changed, deleted));
        if (!deleted.isEmpty())
            parent.refresh(); // the server's cascades deleted what hung on them
    }

    /** Inserts a created object's row, merges a changed one's by its key, or deletes it (operation 1, 2, 3). */
    private static void write(Connection connection, OmeaObject object, int operation) throws SQLException
    {
        boolean delete = operation == 3;
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        if (object.getId() instanceof SimplePool.Id)
            row.put("id", object.getId().getKey());
        if (!delete || object.getId() instanceof PairPool.Id)
            for (Map.Entry<String, Object> value : object.getValues().entrySet())
                row.put(value.getKey(), value.getValue() instanceof OmeaObjectId
                    ? ((OmeaObjectId) value.getValue()).getKey() : value.getValue());
        StringBuilder sql = new StringBuilder(delete ? "delete from \"" : operation == 1 ? "insert into \"" : "merge into \"").append(object.getId().getPool().getId())
            .append(delete ? "\" where " : "\"(");
        for (String column : row.keySet())
            sql.append('"').append(column).append(delete ? "\" = ? and " : "\", ");
        sql.setLength(sql.length() - (delete ? 5 : 2));
        if (!delete)
            sql.append(") values (").append(String.join(", ", Collections.nCopies(row.size(), "?"))).append(')');
        try (PreparedStatement statement = connection.prepareStatement(sql.toString()))
        {
            int i = 1;
            for (Object value : row.values())
                statement.setObject(i++, value);
            statement.executeUpdate();
        }
    }

    public void cancelChanges()
    {
        edited.clear();
        created.clear();
    }
}
