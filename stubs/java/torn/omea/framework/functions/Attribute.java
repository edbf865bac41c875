// Stand-in for the maker's torn.omea framework: the value of one attribute of an object (or of an object it refers to).
package torn.omea.framework.functions;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;
import torn.omea.framework.errors.OmeaException;

public class Attribute implements OmeaFunctionModel
{
    private final OmeaPool pool;
    private final Reference path;
    private final String name;

    /** The attribute <code>name</code> of the object that <code>path</code> leads to (null: of the object itself). */
    public Attribute(OmeaPool pool, Reference path, String name)
    {
        this.pool = pool;
        this.path = path;
        this.name = name;
    }

    public OmeaPool getPool()
    {
        return pool;
    }

    public Object getResult(OmeaContext context, OmeaObjectId objectId) throws OmeaException
    {
        OmeaObjectId id = (path == null) ? objectId : path.getResult(context, objectId);
        return (id == null) ? null : context.get(id).getAttribute(name);
    }
}
