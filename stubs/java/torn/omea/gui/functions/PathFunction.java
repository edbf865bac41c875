// Stand-in for the maker's torn.omea.gui library: the dotted path of an attribute along a parent chain (e.g. an object's type path).
package torn.omea.gui.functions;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.functions.Attribute;
import torn.omea.framework.functions.OmeaFunctionModel;
import torn.omea.framework.functions.Reference;

public class PathFunction implements OmeaFunctionModel
{
    private final Reference start;
    private final Reference parent;
    private final Attribute attribute;

    /** From the object <code>start</code> leads to, up along <code>parent</code>: their <code>attribute</code>s joined by dots. */
    public PathFunction(Reference start, Reference parent, Attribute attribute)
    {
        this.start = start;
        this.parent = parent;
        this.attribute = attribute;
    }

    public OmeaPool getPool()
    {
        return start.getPool();
    }

    public Object getResult(OmeaContext context, OmeaObjectId objectId) throws OmeaException
    {
        String path = null;
        for (OmeaObjectId id = start.getResult(context, objectId); id != null; id = parent.getResult(context, id))
        {
            Object value = attribute.getResult(context, id);
            path = (path == null) ? String.valueOf(value) : value + "." + path;
        }
        return path;
    }
}
