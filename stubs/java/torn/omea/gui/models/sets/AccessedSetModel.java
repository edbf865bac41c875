// Stand-in for the maker's torn.omea.gui library: the set of objects that a function reaches from the objects of another set.
package torn.omea.gui.models.sets;

import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferState;

public class AccessedSetModel<S, T> implements ObjectSetModel<T>
{
    private final ObjectSetModel<S> source;
    private final ObjectFunctionModel<S, T> access;

    public AccessedSetModel(ObjectSetModel<S> source, ObjectFunctionModel<S, T> access)
    {
        this.source = source;
        this.access = access;
    }

    public int getObjectCount()
    {
        // pending: Object models, presentations and selectors
        return 0;
    }

    public boolean contains(T object)
    {
        // pending: Object models, presentations and selectors
        return false;
    }

    public ObjectTransferState getObjectTransferState()
    {
        // pending: Object models, presentations and selectors
        return ObjectTransferState.READY;
    }

    public void addObjectTransferListener(ObjectTransferListener listener)
    {
        // pending: Object models, presentations and selectors
    }

    public void removeObjectTransferListener(ObjectTransferListener listener)
    {
        // pending: Object models, presentations and selectors
    }
}
