// Stand-in for the maker's torn.omea.gui library: the objects of a set as a tree by a parent function, siblings sorted.
package torn.omea.gui.models.trees;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import torn.omea.gui.models.ObjectChangesListener;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferState;
import torn.omea.gui.models.ResultUnavailableException;
import torn.omea.gui.models.sets.ObjectSetModel;

public class SetBasedTreeModel<T> implements ObjectTreeModel
{
    private final ObjectSetModel<T> set;
    private final ObjectFunctionModel<T, T> parent;
    private final ObjectFunctionModel<T, ?> sortKey;
    private final Comparator<Object> comparator;
    private final Object root = new Object()
    {
        public String toString()
        {
            return "";
        }
    };
    private final List<TreeModelListener> listeners = new CopyOnWriteArrayList<>();
    private Map<Object, List<T>> children = new HashMap<>();
    private Map<Object, Object> parents = new HashMap<>();

    /**
     *  The objects of <code>set</code> under their <code>parent</code>s (under a root, when the parent is not in the set),
     *  siblings in the order of <code>comparator</code> over their <code>sortKey</code>s.
     */
    @SuppressWarnings("unchecked")
    public SetBasedTreeModel(ObjectSetModel<T> set, ObjectFunctionModel<T, T> parent, ObjectFunctionModel<T, ?> sortKey,
                             Comparator<?> comparator)
    {
        this.set = set;
        this.parent = parent;
        this.sortKey = sortKey;
        this.comparator = (Comparator<Object>) comparator;
        ObjectChangesListener<T> follower = new ObjectChangesListener<T>()
        {
            public void objectChanged(T object)
            {
                rebuild();
            }

            public void allObjectsChanged()
            {
                rebuild();
            }
        };
        set.addObjectChangesListener(follower);
        parent.addObjectChangesListener(follower);
        sortKey.addObjectChangesListener(follower);
        rebuild();
    }

    private Object result(ObjectFunctionModel<T, ?> function, T object)
    {
        try
        {
            return function.getResult(object);
        }
        catch (ResultUnavailableException e)
        {
            return null;
        }
    }

    /** Builds the tree again and tells, for each node whose children changed, which left and which came. */
    @SuppressWarnings("unchecked")
    private void rebuild()
    {
        final Map<T, Object> keys = new HashMap<>();
        Map<Object, List<T>> newChildren = new HashMap<>();
        Map<Object, Object> newParents = new HashMap<>();
        for (T object : set.getObjects())
        {
            Object up = result(parent, object);
            if (up == null || !set.contains((T) up)) up = root;
            newParents.put(object, up);
            keys.put(object, result(sortKey, object));
            if (!newChildren.containsKey(up)) newChildren.put(up, new ArrayList<T>());
            newChildren.get(up).add(object);
        }
        for (List<T> siblings : newChildren.values())
            Collections.sort(siblings, new Comparator<T>()
            {
                public int compare(T a, T b)
                {
                    return comparator.compare(keys.get(a), keys.get(b));
                }
            });
        Map<Object, List<T>> oldChildren = children;
        children = newChildren;
        parents = newParents;
        List<Object> nodes = new ArrayList<Object>(newParents.keySet());
        nodes.add(root);
        for (Object node : nodes)
        {
            List<T> before = oldChildren.containsKey(node) ? oldChildren.get(node) : Collections.<T>emptyList();
            List<T> after = getChildren(node);
            if (before.equals(after)) continue;
            TreePath path = pathTo(node);
            List<T> kept = new ArrayList<>(before);
            kept.retainAll(after);
            List<T> stayed = new ArrayList<>(after);
            stayed.retainAll(before);
            if (kept.equals(stayed))
            {
                fire(event(path, before, after), 1);
                fire(event(path, after, before), 2);
            }
            else fire(new TreeModelEvent(this, path), 0);
        }
    }

    /** The event for the nodes of <code>siblings</code> that <code>others</code> lacks, with their indices. */
    private TreeModelEvent event(TreePath path, List<T> siblings, List<T> others)
    {
        List<Object> nodes = new ArrayList<>();
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < siblings.size(); i++)
        {
            if (others.contains(siblings.get(i))) continue;
            nodes.add(siblings.get(i));
            indices.add(i);
        }
        int[] array = new int[indices.size()];
        for (int i = 0; i < array.length; i++)
            array[i] = indices.get(i);
        return array.length == 0 ? null : new TreeModelEvent(this, path, array, nodes.toArray());
    }

    /** 0: structure changed, 1: nodes removed, 2: nodes inserted. */
    private void fire(TreeModelEvent event, int kind)
    {
        for (int i = 0; event != null && i < listeners.size(); i++)
        {
            if (kind == 0) listeners.get(i).treeStructureChanged(event);
            else if (kind == 1) listeners.get(i).treeNodesRemoved(event);
            else listeners.get(i).treeNodesInserted(event);
        }
    }

    private TreePath pathTo(Object node)
    {
        LinkedList<Object> path = new LinkedList<>();
        for (Object n = node; n != null; n = parents.get(n))
            path.addFirst(n);
        return new TreePath(path.toArray());
    }

    private List<T> getChildren(Object node)
    {
        List<T> list = children.get(node);
        return list == null ? Collections.<T>emptyList() : list;
    }

    public Object getRoot()
    {
        return root;
    }

    public Object getChild(Object parent, int index)
    {
        return getChildren(parent).get(index);
    }

    public int getChildCount(Object parent)
    {
        return getChildren(parent).size();
    }

    public boolean isLeaf(Object node)
    {
        return getChildren(node).isEmpty();
    }

    public int getIndexOfChild(Object parent, Object child)
    {
        return getChildren(parent).indexOf(child);
    }

    public void valueForPathChanged(TreePath path, Object newValue)
    {
    }

    public void addTreeModelListener(TreeModelListener listener)
    {
        listeners.add(listener);
    }

    public void removeTreeModelListener(TreeModelListener listener)
    {
        listeners.remove(listener);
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
}
