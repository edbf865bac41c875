// Stand-in for the maker's torn.omea.gui library: a function whose results never change, so it tells of no changes.
package torn.omea.gui.functions;

import torn.omea.gui.ObjectSpace;
import torn.omea.gui.models.ObjectChangesListener;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferState;

public abstract class StaticFunction<S, T> implements ObjectFunctionModel<S, T>
{
    public StaticFunction(ObjectSpace parameterSpace, ObjectSpace resultSpace)
    {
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

    public void addObjectChangesListener(ObjectChangesListener<? super S> listener)
    {
    }

    public void removeObjectChangesListener(ObjectChangesListener<? super S> listener)
    {
    }
}
