// Stand-in for the maker's torn.omea.gui library: whether an object belongs to a set (e.g. an object that is some page's body).
package torn.omea.gui.functions;

import torn.omea.gui.models.ObjectChangesListener;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferState;
import torn.omea.gui.models.sets.ObjectSetModel;

public class AffinityFeature<T> implements ObjectFunctionModel<T, Boolean>
{
    private final ObjectSetModel<T> set;

    public AffinityFeature(ObjectSetModel<T> set)
    {
        this.set = set;
    }

    public Boolean getResult(T object)
    {
        return Boolean.valueOf(set.contains(object));
    }

    public ObjectTransferState getObjectTransferState()
    {
        return set.getObjectTransferState();
    }

    public void addObjectTransferListener(ObjectTransferListener listener)
    {
        set.addObjectTransferListener(listener);
    }

    public void removeObjectTransferListener(ObjectTransferListener listener)
    {
        set.removeObjectTransferListener(listener);
    }

    public void addObjectChangesListener(ObjectChangesListener<? super T> listener)
    {
        set.addObjectChangesListener(listener);
    }

    public void removeObjectChangesListener(ObjectChangesListener<? super T> listener)
    {
        set.removeObjectChangesListener(listener);
    }
}
