// Stand-in for the maker's torn.omea.gui library: base of the presentations; tells its listeners when an object's look changes.
package torn.omea.gui.models.presentation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Icon;

import torn.omea.gui.ObjectSpace;
import torn.omea.gui.models.ObjectChangesListener;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferState;
import torn.omea.gui.models.ResultUnavailableException;

public abstract class AbstractPresentation<T> implements ObjectPresentation<T>, ObjectChangesListener<T>
{
    private final List<ObjectChangesListener<? super T>> listeners = new CopyOnWriteArrayList<>();

    public AbstractPresentation()
    {
    }

    /** A presentation of the objects of <code>space</code>. */
    public AbstractPresentation(ObjectSpace space)
    {
    }

    public abstract String getTitle(T object) throws ResultUnavailableException;

    public Icon getIcon(T object) throws ResultUnavailableException
    {
        return null;
    }

    public String getInfo(T object) throws ResultUnavailableException
    {
        return null;
    }

    public String getHint(T object) throws ResultUnavailableException
    {
        return null;
    }

    public Icon getFlag(T object) throws ResultUnavailableException
    {
        return null;
    }

    /** The look of an object changes when what <code>function</code> gives for it changes. */
    public void connectToFunction(ObjectFunctionModel<T, ?> function)
    {
        function.addObjectChangesListener(this);
    }

    /** Tells the listeners that <code>object</code> looks different now. */
    public void objectChanged(T object)
    {
        for (ObjectChangesListener<? super T> listener : listeners)
            listener.objectChanged(object);
    }

    /** Tells the listeners that every object may look different now. */
    public void allObjectsChanged()
    {
        for (ObjectChangesListener<? super T> listener : listeners)
            listener.allObjectsChanged();
    }

    /** The title as a function, e.g. to sort a list by it. */
    public ObjectFunctionModel<T, String> extractTitle()
    {
        return new ObjectFunctionModel<T, String>()
        {
            public String getResult(T object) throws ResultUnavailableException
            {
                return getTitle(object);
            }

            public ObjectTransferState getObjectTransferState()
            {
                return AbstractPresentation.this.getObjectTransferState();
            }

            public void addObjectTransferListener(ObjectTransferListener listener)
            {
                AbstractPresentation.this.addObjectTransferListener(listener);
            }

            public void removeObjectTransferListener(ObjectTransferListener listener)
            {
                AbstractPresentation.this.removeObjectTransferListener(listener);
            }

            public void addObjectChangesListener(ObjectChangesListener<? super T> listener)
            {
                AbstractPresentation.this.addObjectChangesListener(listener);
            }

            public void removeObjectChangesListener(ObjectChangesListener<? super T> listener)
            {
                AbstractPresentation.this.removeObjectChangesListener(listener);
            }
        };
    }

    public void addObjectChangesListener(ObjectChangesListener<? super T> listener)
    {
        listeners.add(listener);
    }

    public void removeObjectChangesListener(ObjectChangesListener<? super T> listener)
    {
        listeners.remove(listener);
    }

    /** Ready: a presentation computes its look at once from its functions. */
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
}
