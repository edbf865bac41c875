// Stand-in for the maker's torn.omea.gui library: several object lists shown one after another as one list.
package torn.omea.gui.models.lists;

import javax.swing.AbstractListModel;

import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferState;

public class CompoundListModel<T> extends AbstractListModel<T> implements ObjectListModel<T>
{
    private final ObjectListModel<? extends T>[] lists;

    public CompoundListModel(ObjectListModel<? extends T>[] lists)
    {
        this.lists = lists;
    }

    public int getSize()
    {
        // pending: Object models, presentations and selectors
        return 0;
    }

    public T getElementAt(int index)
    {
        // pending: Object models, presentations and selectors
        return null;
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
