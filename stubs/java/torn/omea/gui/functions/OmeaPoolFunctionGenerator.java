// Stand-in for the maker's torn.omea.gui library: makes object functions of a pool's ids from the framework's functions.
package torn.omea.gui.functions;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.functions.OmeaFunctionModel;
import torn.omea.gui.ObjectSpace;
import torn.omea.gui.models.ObjectChangesListener;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferState;
import torn.omea.gui.models.ResultUnavailableException;
import torn.omea.gui.models.Spaces;

public class OmeaPoolFunctionGenerator
{
    private final OmeaPool pool;
    private final OmeaContext context;

    public OmeaPoolFunctionGenerator(OmeaPool pool, OmeaContext context)
    {
        this.pool = pool;
        this.context = context;
    }

    /** <code>function</code> evaluated in the context for the ids of the pool. */
    public ObjectFunctionModel<OmeaObjectId, Object> convert(final OmeaFunctionModel function)
    {
        return new ObjectFunctionModel<OmeaObjectId, Object>()
        {
            public Object getResult(OmeaObjectId object) throws ResultUnavailableException
            {
                try
                {
                    return function.getResult(context, object);
                }
                catch (OmeaException e)
                {
                    throw new ResultUnavailableException(e);
                }
            }

            public ObjectSpace getParameterSpace()
            {
                return Spaces.omeaPool(pool);
            }

            public ObjectSpace getResultSpace()
            {
                return Spaces.javaClass(function.getResultClass());
            }

            public ObjectTransferState getObjectTransferState()
            {
                return ObjectTransferState.READY;
            }

            public void addObjectTransferListener(ObjectTransferListener listener)
            {
            }

            public void removeObjectTransferListener(ObjectTransferListener listener)
            {
            }

            public void addObjectChangesListener(ObjectChangesListener<? super OmeaObjectId> listener)
            {
                // pending: Object models, presentations and selectors
            }

            public void removeObjectChangesListener(ObjectChangesListener<? super OmeaObjectId> listener)
            {
                // pending: Object models, presentations and selectors
            }

            public String toString()
            {
                return function.toString();
            }
        };
    }
}
