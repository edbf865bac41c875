// Stand-in for the maker's torn.omea framework: a pool of objects (its id, attribute names and references).
package torn.omea.framework.core;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class OmeaPool
{
    private final String id;
    private final Set<String> attributes;
    private final Map<String, OmeaPool> references = new HashMap<String, OmeaPool>();

    protected OmeaPool(String id, String... attributes)
    {
        this.id = id;
        this.attributes = new HashSet<String>(Arrays.asList(attributes));
    }

    public String getId()
    {
        return id;
    }

    public boolean isAttribute(String name)
    {
        return attributes.contains(name);
    }

    public void addReference(String name, OmeaPool pool)
    {
        references.put(name, pool);
    }

    /** The pool that the reference <code>name</code> points to, or null when it is not a reference. */
    public OmeaPool getReferencePool(String name)
    {
        return references.get(name);
    }

    public String toString()
    {
        return id;
    }
}
