// Stand-in for the maker's torn.omea framework: the objects a query selected, one after another.
package torn.omea.framework.core;

import java.util.Collection;
import java.util.Iterator;

public class QueryResult implements Iterator<OmeaObject>
{
    private final Iterator<OmeaObject> objects;

    public QueryResult(Collection<OmeaObject> objects)
    {
        this.objects = objects.iterator();
    }

    public boolean hasNext()
    {
        return objects.hasNext();
    }

    public OmeaObject next()
    {
        return objects.next();
    }
}
