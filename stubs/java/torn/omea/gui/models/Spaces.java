// Stand-in for the maker's torn.omea.gui library: the common object spaces (anything, strings, a Java class, a pool's ids).
package torn.omea.gui.models;

import torn.omea.framework.core.OmeaPool;
import torn.omea.gui.ObjectSpace;

public class Spaces
{
    public static final ObjectSpace anything = new ObjectSpace();

    public static ObjectSpace string()
    {
        return anything;
    }

    public static ObjectSpace javaClass(Class<?> cls)
    {
        return anything;
    }

    public static ObjectSpace omeaPool(OmeaPool pool)
    {
        return anything;
    }
}
