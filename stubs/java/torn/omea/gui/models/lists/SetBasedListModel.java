// Stand-in for the maker's torn.omea.gui library: the objects of a set, sorted by a function and a comparator, following the set.
package torn.omea.gui.models.lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractListModel;

import torn.omea.gui.models.ObjectChangesListener;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferState;
import torn.omea.gui.models.ResultUnavailableException;
import torn.omea.gui.models.sets.ObjectSetModel;

public class SetBasedListModel<T> extends AbstractListModel<T> implements ObjectListModel<T>
{
    private final ObjectSetModel<T> set;
    private final ObjectFunctionModel<T, ?> sortKey;
    private final List<T> elements = new ArrayList<>();
    private final Map<T, Object> keys = new HashMap<>();
    private final Comparator<T> order;

    /** The objects of <code>set</code> in the order of <code>comparator</code> over their <code>sortKey</code>s. */
    public SetBasedListModel(ObjectSetModel<T> set, ObjectFunctionModel<T, ?> sortKey, final Comparator<?> comparator)
    {
        this.set = set;
        this.sortKey = sortKey;
        this.order = new Comparator<T>()
        {
            @SuppressWarnings("unchecked")
            public int compare(T a, T b)
            {
                return ((Comparator<Object>) comparator).compare(keys.get(a), keys.get(b));
            }
        };
        ObjectChangesListener<T> follower = new ObjectChangesListener<T>()
        {
            public void objectChanged(T object)
            {
                update(object);
            }

            public void allObjectsChanged()
            {
                reload();
            }
        };
        set.addObjectChangesListener(follower);
        sortKey.addObjectChangesListener(follower);
        reload();
    }

    public ObjectSetModel<T> getSet()
    {
        return set;
    }

    private Object key(T object)
    {
        try
        {
            return sortKey.getResult(object);
        }
        catch (ResultUnavailableException e)
        {
            return null;
        }
    }

    /** Sorts the set's objects again; the rows that stay are told as changed. */
    private void reload()
    {
        List<T> objects = set.getObjects();
        keys.clear();
        for (T object : objects)
            keys.put(object, key(object));
        Collections.sort(objects, order);
        if (objects.equals(elements)) return;
        int oldSize = elements.size();
        elements.clear();
        elements.addAll(objects);
        int common = Math.min(oldSize, elements.size());
        if (oldSize > common) fireIntervalRemoved(this, common, oldSize - 1);
        if (elements.size() > common) fireIntervalAdded(this, common, elements.size() - 1);
        if (common > 0) fireContentsChanged(this, 0, common - 1);
    }

    /** Puts <code>object</code> where its key sorts it now, or takes it out when it left the set. */
    private void update(T object)
    {
        int old = elements.indexOf(object);
        if (old >= 0) elements.remove(old);
        int index = -1;
        if (set.contains(object))
        {
            keys.put(object, key(object));
            index = Collections.binarySearch(elements, object, order);
            if (index < 0) index = -index - 1;
        }
        else keys.remove(object);
        if (index == old)
        {
            if (old < 0) return;
            elements.add(old, object);
            fireContentsChanged(this, old, old);
            return;
        }
        if (old >= 0) fireIntervalRemoved(this, old, old);
        if (index < 0) return;
        elements.add(index, object);
        fireIntervalAdded(this, index, index);
    }

    public int getSize()
    {
        return elements.size();
    }

    public T getElementAt(int index)
    {
        return elements.get(index);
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
