// Stand-in for the maker's torn.omea framework: one pool object, its attributes and references by name.
package torn.omea.framework.core;

import java.util.HashMap;
import java.util.Map;

import torn.omea.framework.errors.OmeaException;

public class OmeaObject
{
    private final OmeaObjectId id;
    private final Map<String, Object> values = new HashMap<String, Object>();

    public OmeaObject(OmeaObjectId id)
    {
        this.id = id;
    }

    public OmeaObjectId getId()
    {
        return id;
    }

    public Object getAttribute(String name)
    {
        return values.get(name);
    }

    public OmeaObjectId getReference(String name)
    {
        return (OmeaObjectId)values.get(name);
    }

    public void setAttribute(String name, Object value) throws OmeaException
    {
        values.put(name, value);
    }

    public void setReference(String name, OmeaObjectId value) throws OmeaException
    {
        values.put(name, value);
    }

    public void makePermanent()
    {
        // pending: Stand-in jPALIO server and the object data layer
    }

    public void makeTransitory()
    {
        // pending: Stand-in jPALIO server and the object data layer
    }
}
