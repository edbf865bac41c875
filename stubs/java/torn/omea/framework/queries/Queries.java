// Stand-in for the maker's torn.omea framework: makes the queries (all, none, is, reference access, and, not, equality).
package torn.omea.framework.queries;

import java.util.Collection;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;
import torn.omea.framework.core.Query;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.functions.OmeaFunctionModel;
import torn.omea.framework.functions.OmeaFunctions;
import torn.omea.framework.functions.Reference;

public class Queries
{
    public static Query all(OmeaPool pool)
    {
        return new Query(pool)
        {
            public boolean accepts(OmeaContext context, OmeaObjectId id)
            {
                return true;
            }
        };
    }

    public static Query none(OmeaPool pool)
    {
        return new Query(pool)
        {
            public boolean accepts(OmeaContext context, OmeaObjectId id)
            {
                return false;
            }
        };
    }

    /** Only the object <code>object</code>. */
    public static Query is(final OmeaObjectId object)
    {
        return new Query(object.getPool())
        {
            public OmeaObjectId getObjectId()
            {
                return object;
            }

            public boolean accepts(OmeaContext context, OmeaObjectId id)
            {
                return object.equals(id);
            }
        };
    }

    /** The objects whose <code>reference</code> leads to <code>target</code>. */
    public static Query refAccess(final Reference reference, final OmeaObjectId target)
    {
        return new Query(reference.getPool())
        {
            public boolean accepts(OmeaContext context, OmeaObjectId id) throws OmeaException
            {
                OmeaObjectId result = reference.getResult(context, id);
                return (target == null) ? result == null : target.equals(result);
            }
        };
    }

    public static Query refAccess(OmeaPool pool, String reference, OmeaObjectId target)
    {
        return refAccess(OmeaFunctions.reference(pool, reference), target);
    }

    /** The objects whose <code>reference</code> leads to one of <code>targets</code>. */
    public static Query refAccessOneOf(final Reference reference, final Collection targets)
    {
        return new Query(reference.getPool())
        {
            public boolean accepts(OmeaContext context, OmeaObjectId id) throws OmeaException
            {
                return targets.contains(reference.getResult(context, id));
            }
        };
    }

    public static Query and(final Query q1, final Query q2)
    {
        return new Query(q1.getPool())
        {
            public boolean accepts(OmeaContext context, OmeaObjectId id) throws OmeaException
            {
                return q1.accepts(context, id) && q2.accepts(context, id);
            }
        };
    }

    public static Query not(final Query query)
    {
        return new Query(query.getPool())
        {
            public boolean accepts(OmeaContext context, OmeaObjectId id) throws OmeaException
            {
                return !query.accepts(context, id);
            }
        };
    }

    /** The objects for which both functions give equal results. */
    public static Query isEqual(final OmeaFunctionModel f1, final OmeaFunctionModel f2)
    {
        return new Query((f1.getPool() != null) ? f1.getPool() : f2.getPool())
        {
            public boolean accepts(OmeaContext context, OmeaObjectId id) throws OmeaException
            {
                Object r1 = f1.getResult(context, id);
                Object r2 = f2.getResult(context, id);
                return (r1 == null) ? r2 == null : r1.equals(r2);
            }
        };
    }
}
