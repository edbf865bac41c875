// Stand-in for the maker's torn.omea.gui library: the objects of a set, sorted by a function and a comparator, following the set.
package torn.omea.gui.models.lists;

import java.util.Comparator;

import javax.swing.AbstractListModel;

import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferState;
import torn.omea.gui.models.sets.ObjectSetModel;

public class SetBasedListModel<T> extends AbstractListModel<T> implements ObjectListModel<T>
{
    private final ObjectSetModel<T> set;
    private final ObjectFunctionModel<T, ?> sortKey;
    private final Comparator<?> comparator;

    /** The objects of <code>set</code> in the order of <code>comparator</code> over their <code>sortKey</code>s. */
    public SetBasedListModel(ObjectSetModel<T> set, ObjectFunctionModel<T, ?> sortKey, Comparator<?> comparator)
    {
        this.set = set;
        this.sortKey = sortKey;
        this.comparator = comparator;
    }

    public ObjectSetModel<T> getSet()
    {
        return set;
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
