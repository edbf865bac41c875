// Stand-in for the maker's torn.omea framework: a function of a pool object evaluated in a context.
package torn.omea.framework.functions;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.errors.OmeaObjectUnavailableException;

public interface OmeaFunctionModel
{
    /** The pool of the objects the function takes (null when it takes any). */
    OmeaPool getPool();

    Object getResult(OmeaContext context, OmeaObjectId objectId) throws OmeaException;

    /** The result from what the context has read; an object that cannot be read makes it unavailable. */
    default Object getCachedResult(OmeaContext context, OmeaObjectId objectId,
        AccessionTracer accessionTracer) throws OmeaObjectUnavailableException
    {
        try
        {
            return getResult(context, objectId);
        }
        catch (OmeaObjectUnavailableException e)
        {
            throw e;
        }
        catch (OmeaException e)
        {
            throw new OmeaObjectUnavailableException(e.getMessage(), e);
        }
    }
}
