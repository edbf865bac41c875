// Stand-in for the maker's torn.omea.gui library: a function whose results may change; it tells its listeners when they do.
package torn.omea.gui.functions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import torn.omea.gui.models.ObjectChangesListener;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferState;

public abstract class DynamicFunction<S, T> implements ObjectFunctionModel<S, T>
{
    private final List<ObjectChangesListener<? super S>> listeners = new CopyOnWriteArrayList<>();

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

    public void addObjectChangesListener(ObjectChangesListener<? super S> listener)
    {
        listeners.add(listener);
    }

    public void removeObjectChangesListener(ObjectChangesListener<? super S> listener)
    {
        listeners.remove(listener);
    }
}
