// Stand-in for the maker's palio.application.filters library: a filter that tells its change listeners.
package palio.application.filters;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class AbstractFilter implements Filter
{
    private final CopyOnWriteArrayList<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();

    public void addChangeListener(ChangeListener listener)
    {
        listeners.add(listener);
    }

    public void fireChangeEvent(ChangeEvent event)
    {
        for (ChangeListener listener : listeners)
            listener.stateChanged(event);
    }
}
