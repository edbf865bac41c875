// Stand-in for the maker's torn.omea.gui library: a set whose objects the program adds and removes itself (sessions, connectors...).
package torn.omea.gui.models.sets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import torn.omea.gui.ObjectSpace;
import torn.omea.gui.models.ObjectChangesListener;
import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferState;

public class StaticSetModel<T> implements ObjectSetModel<T>
{
    private final ObjectSpace space;
    private Set<T> objects = new LinkedHashSet<>();
    private final List<ObjectTransferListener> transferListeners = new CopyOnWriteArrayList<>();
    private final List<ObjectChangesListener<? super T>> changesListeners = new CopyOnWriteArrayList<>();
    private volatile ObjectTransferState state = ObjectTransferState.READY;

    public StaticSetModel(ObjectSpace space)
    {
        this.space = space;
    }

    public ObjectSpace getSpace()
    {
        return space;
    }

    public void addObject(T object)
    {
        synchronized (this)
        {
            if (!objects.add(object)) return;
        }
        fireObjectChanged(object);
    }

    public void removeObject(T object)
    {
        synchronized (this)
        {
            if (!objects.remove(object)) return;
        }
        fireObjectChanged(object);
    }

    public synchronized boolean contains(T object)
    {
        return objects.contains(object);
    }

    public synchronized int getObjectCount()
    {
        return objects.size();
    }

    public synchronized List<T> getObjects()
    {
        return new ArrayList<>(objects);
    }

    public void resetAll()
    {
        setObjects(Collections.<T>emptyList());
    }

    /** Removes all objects before a transfer fills the set again. */
    public void setEmptyContent()
    {
        setObjects(Collections.<T>emptyList());
    }

    /** Makes <code>content</code> the set's objects; tells of each object that joined or left. */
    protected void setObjects(Collection<? extends T> content)
    {
        Set<T> changed;
        synchronized (this)
        {
            Set<T> old = objects;
            objects = new LinkedHashSet<>(content);
            changed = new LinkedHashSet<>(old);
            changed.removeAll(objects);
            for (T object : objects)
                if (!old.contains(object)) changed.add(object);
        }
        for (T object : changed)
            fireObjectChanged(object);
    }

    private void fireObjectChanged(T object)
    {
        for (ObjectChangesListener<? super T> listener : changesListeners)
            listener.objectChanged(object);
    }

    public void transferStarted()
    {
        setState(ObjectTransferState.WAITING);
    }

    public void transferCompleted()
    {
        setState(ObjectTransferState.READY);
    }

    public void transferFailed()
    {
        setState(ObjectTransferState.FAILED);
    }

    public void transferError(Exception error)
    {
        for (ObjectTransferListener listener : transferListeners)
            listener.objectTransferError(this, error);
    }

    private void setState(ObjectTransferState state)
    {
        this.state = state;
        for (ObjectTransferListener listener : transferListeners)
            listener.objectTransferStateChanged(this, state);
    }

    public ObjectTransferState getObjectTransferState()
    {
        return state;
    }

    public void addObjectTransferListener(ObjectTransferListener listener)
    {
        transferListeners.add(listener);
    }

    public void removeObjectTransferListener(ObjectTransferListener listener)
    {
        transferListeners.remove(listener);
    }

    public void addObjectChangesListener(ObjectChangesListener<? super T> listener)
    {
        changesListeners.add(listener);
    }

    public void removeObjectChangesListener(ObjectChangesListener<? super T> listener)
    {
        changesListeners.remove(listener);
    }
}
