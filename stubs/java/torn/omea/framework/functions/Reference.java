// Stand-in for the maker's torn.omea framework: follows one reference, or a path of references, from an object.
package torn.omea.framework.functions;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;
import torn.omea.framework.errors.OmeaException;

public class Reference implements OmeaIdFunction
{
    private final OmeaPool pool;
    private final String[] names;

    /** The references <code>names</code> followed one after another, starting from an object of <code>pool</code>. */
    public Reference(OmeaPool pool, String... names)
    {
        this.pool = pool;
        this.names = names;
    }

    public OmeaPool getPool()
    {
        return pool;
    }

    public OmeaObjectId getResult(OmeaContext context, OmeaObjectId objectId) throws OmeaException
    {
        OmeaObjectId id = objectId;
        for (int i = 0; i < names.length && id != null; i++)
            id = context.get(id).getReference(names[i]);
        return id;
    }
}
