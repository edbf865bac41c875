// Stand-in for the maker's torn.omea.gui library: makes object functions of a pool's ids from the framework's functions.
package torn.omea.gui.functions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import torn.omea.framework.core.ContextListener;
import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.functions.OmeaFunctionModel;
import torn.omea.framework.transaction.TransactionNotice;
import torn.omea.gui.models.ObjectChangesListener;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferState;
import torn.omea.gui.models.ResultUnavailableException;

public class OmeaPoolFunctionGenerator
{
    private final OmeaPool pool;
    private final OmeaContext context;

    public OmeaPoolFunctionGenerator(OmeaPool pool, OmeaContext context)
    {
        this.pool = pool;
        this.context = context;
    }

    /**
     *  <code>function</code>'s cached result in the context for the ids of the pool; after a commit it tells of each
     *  committed object of the pool, or of all objects when other pools' objects were committed too (the function
     *  may read them); after a refresh, of all objects.
     */
    public ObjectFunctionModel<OmeaObjectId, Object> convert(final OmeaFunctionModel function)
    {
        return new ObjectFunctionModel<OmeaObjectId, Object>()
        {
            private final List<ObjectChangesListener<? super OmeaObjectId>> listeners = new CopyOnWriteArrayList<>();

            private final ContextListener follower = new ContextListener()
            {
                public void transactionCommited(TransactionNotice notice)
                {
                    List<OmeaObjectId> ids = new ArrayList<>(notice.getChangedObjects());
                    ids.addAll(notice.getDeletedObjects());
                    for (OmeaObjectId id : ids)
                        if (id.getPool() != pool)
                        {
                            contextOpened();
                            return;
                        }
                    for (OmeaObjectId id : ids)
                        for (ObjectChangesListener<? super OmeaObjectId> listener : listeners)
                            listener.objectChanged(id);
                }

                public void contextOpened()
                {
                    for (ObjectChangesListener<? super OmeaObjectId> listener : listeners)
                        listener.allObjectsChanged();
                }
            };

            public Object getResult(OmeaObjectId object) throws ResultUnavailableException
            {
                try
                {
                    return function.getCachedResult(context, object, null);
                }
                catch (OmeaException e)
                {
                    throw new ResultUnavailableException(e);
                }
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
                if (listeners.isEmpty())
                    context.addContextListener(follower);
                listeners.add(listener);
            }

            public void removeObjectChangesListener(ObjectChangesListener<? super OmeaObjectId> listener)
            {
                listeners.remove(listener);
                if (listeners.isEmpty())
                    context.removeContextListener(follower);
            }

            public String toString()
            {
                return function.toString();
            }
        };
    }
}
