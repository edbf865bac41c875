// Stand-in for the maker's torn.util library: small helpers over arrays and collections.
package torn.util;

public class CollectionUtils
{
    public static boolean contains(Object[] items, Object item)
    {
        for (int i = 0; i < items.length; i++)
            if (item == null ? items[i] == null : item.equals(items[i]))
                return true;
        return false;
    }
}
