// Stand-in for the maker's torn.util library: a collection that holds its items weakly, so they go when nothing else holds them.
package torn.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class WeakCollection
{
    private final Collection<WeakReference<Object>> references;

    /**
     *  @param storage  the (empty) collection that keeps the references
     */
    @SuppressWarnings("unchecked")
    public WeakCollection(Collection storage)
    {
        this.references = storage;
    }

    public synchronized void add(Object item)
    {
        references.add(new WeakReference<Object>(item));
    }

    /**
     *  The items still held, in their order; drops the references cleared.
     */
    public synchronized Iterator iterator()
    {
        ArrayList<Object> items = new ArrayList<Object>();
        for (Iterator<WeakReference<Object>> i = references.iterator(); i.hasNext();) {
            Object item = i.next().get();
            if (item == null)
                i.remove();
            else
                items.add(item);
        }
        return items.iterator();
    }
}
