// Stand-in for the maker's torn.omea.gui library: a set whose objects the program adds and removes itself (sessions, connectors...).
package torn.omea.gui.models.sets;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import torn.omea.gui.ObjectSpace;
import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferState;

public class StaticSetModel<T> implements ObjectSetModel<T>
{
    private final ObjectSpace space;
    private final Set<T> objects = new LinkedHashSet<>();
    private final List<ObjectTransferListener> transferListeners = new CopyOnWriteArrayList<>();
    private volatile ObjectTransferState state = ObjectTransferState.READY;

    public StaticSetModel(ObjectSpace space)
    {
        this.space = space;
    }

    public synchronized void addObject(T object)
    {
        objects.add(object);
    }

    public synchronized void removeObject(T object)
    {
        objects.remove(object);
    }

    public synchronized boolean contains(T object)
    {
        return objects.contains(object);
    }

    public synchronized int getObjectCount()
    {
        return objects.size();
    }

    /** Removes all objects. */
    public synchronized void resetAll()
    {
        objects.clear();
    }

    /** Removes all objects before a transfer fills the set again. */
    public synchronized void setEmptyContent()
    {
        objects.clear();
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
}
