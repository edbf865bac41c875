// Stand-in for the maker's torn.omea utilities: small string helpers.
package torn.omea.utils;

import torn.omea.framework.core.OmeaObjectId;

public class JavaUtils
{
    public static boolean isEmpty(String s)
    {
        return s == null || s.length() == 0;
    }

    /** The key of an object id as text ("left:right" for a pair), as the designer history keeps it. */
    public static String format(OmeaObjectId id)
    {
        return (id == null) ? null : id.toString();
    }
}
