// Stand-in for the maker's torn.omea.gui library: the common object spaces (anything, strings, a Java class, a pool's ids).
package torn.omea.gui.models;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;
import torn.omea.gui.ObjectSpace;

public class Spaces
{
    public static final ObjectSpace anything = new ObjectSpace()
    {
        public boolean contains(Object object)
        {
            return true;
        }

        public String toString()
        {
            return "anything";
        }
    };

    private static final ObjectSpace string = javaClass(String.class);

    public static ObjectSpace string()
    {
        return string;
    }

    public static ObjectSpace javaClass(final Class<?> cls)
    {
        return new ObjectSpace()
        {
            public boolean contains(Object object)
            {
                return cls.isInstance(object);
            }

            public String toString()
            {
                return cls.getName();
            }
        };
    }

    /** The ids of the objects of <code>pool</code>. */
    public static ObjectSpace omeaPool(final OmeaPool pool)
    {
        return new ObjectSpace()
        {
            public boolean contains(Object object)
            {
                return object instanceof OmeaObjectId && ((OmeaObjectId) object).getPool() == pool;
            }

            public String toString()
            {
                return "pool " + pool.getId();
            }
        };
    }
}
