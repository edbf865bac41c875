// Stand-in for the maker's torn.omea framework: a pool whose objects are keyed by one value of its key class.
package torn.omea.framework.core.std;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;

public class SimplePool extends OmeaPool
{
    private final Class<?> keyClass;

    public SimplePool(String id, Class<?> keyClass, String... attributes)
    {
        super(id, attributes);
        this.keyClass = keyClass;
    }

    public Class<?> getKeyClass()
    {
        return keyClass;
    }

    public Id getObjectId(Object key)
    {
        return new Id(this, key);
    }

    public static class Id extends OmeaObjectId
    {
        Id(SimplePool pool, Object key)
        {
            super(pool, key);
        }
    }
}
