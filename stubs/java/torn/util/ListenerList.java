// Stand-in for the maker's torn.util library: a list of listeners that may be added or removed while it is being notified.
package torn.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListenerList
{
    private final List<Object> listeners = new ArrayList<Object>();

    /** iterator() goes over a copy, so a listener may remove itself while it is being notified. */
    public ListenerList(boolean iterateOverCopy)
    {
    }

    public synchronized void add(Object listener)
    {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public synchronized void remove(Object listener)
    {
        listeners.remove(listener);
    }

    public synchronized Iterator iterator()
    {
        return new ArrayList<Object>(listeners).iterator();
    }
}
