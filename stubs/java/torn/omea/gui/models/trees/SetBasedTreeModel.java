// Stand-in for the maker's torn.omea.gui library: the objects of a set as a tree by a parent function, siblings sorted.
package torn.omea.gui.models.trees;

import java.util.Comparator;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferState;
import torn.omea.gui.models.sets.ObjectSetModel;

public class SetBasedTreeModel<T> implements ObjectTreeModel
{
    private final ObjectSetModel<T> set;
    private final ObjectFunctionModel<T, T> parent;
    private final ObjectFunctionModel<T, ?> sortKey;
    private final Comparator<?> comparator;

    /** The objects of <code>set</code> under their <code>parent</code>s, siblings in the order of <code>comparator</code> over their <code>sortKey</code>s. */
    public SetBasedTreeModel(ObjectSetModel<T> set, ObjectFunctionModel<T, T> parent, ObjectFunctionModel<T, ?> sortKey,
                             Comparator<?> comparator)
    {
        this.set = set;
        this.parent = parent;
        this.sortKey = sortKey;
        this.comparator = comparator;
    }

    public Object getRoot()
    {
        // pending: Object models, presentations and selectors
        return null;
    }

    public Object getChild(Object parent, int index)
    {
        // pending: Object models, presentations and selectors
        return null;
    }

    public int getChildCount(Object parent)
    {
        // pending: Object models, presentations and selectors
        return 0;
    }

    public boolean isLeaf(Object node)
    {
        // pending: Object models, presentations and selectors
        return true;
    }

    public int getIndexOfChild(Object parent, Object child)
    {
        // pending: Object models, presentations and selectors
        return -1;
    }

    public void valueForPathChanged(TreePath path, Object newValue)
    {
    }

    public void addTreeModelListener(TreeModelListener listener)
    {
        // pending: Object models, presentations and selectors
    }

    public void removeTreeModelListener(TreeModelListener listener)
    {
        // pending: Object models, presentations and selectors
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
