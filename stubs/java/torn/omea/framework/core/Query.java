// Stand-in for the maker's torn.omea framework: a condition on the objects of one pool.
package torn.omea.framework.core;

import torn.omea.framework.errors.OmeaException;

public abstract class Query
{
    private final OmeaPool pool;

    protected Query(OmeaPool pool)
    {
        this.pool = pool;
    }

    public OmeaPool getPool()
    {
        return pool;
    }

    /** The one object the query selects, when it is made for one; else null. */
    public OmeaObjectId getObjectId()
    {
        return null;
    }

    public abstract boolean accepts(OmeaContext context, OmeaObjectId id) throws OmeaException;
}
