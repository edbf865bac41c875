// Stand-in for the maker's torn.omea framework: one pool object, its attributes and references by name.
package torn.omea.framework.core;

import java.util.HashMap;
import java.util.Map;

import torn.omea.framework.errors.OmeaException;

public class OmeaObject
{
    private final OmeaObjectId id;
    private final Map<String, Object> values = new HashMap<String, Object>();
    private boolean permanent = true;

    public OmeaObject(OmeaObjectId id)
    {
        this.id = id;
    }

    public OmeaObjectId getId()
    {
        return id;
    }

    /** The attributes and references by name; the map itself, so changes to it are the object's. */
    public Map<String, Object> getValues()
    {
        return values;
    }

    /** Whether the object is to exist after the commit (a new object is not until made permanent). */
    public boolean isPermanent()
    {
        return permanent;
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
        permanent = true;
    }

    public void makeTransitory()
    {
        permanent = false;
    }
}
