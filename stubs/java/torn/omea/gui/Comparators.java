// Stand-in for the maker's torn.omea.gui library: the comparators that lists, tables and trees sort their keys with.
package torn.omea.gui;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;

public class Comparators
{
    /** Nulls first, texts as the user reads them (locale order, case ignored), other comparables by their own order, the rest by their text. */
    public static final Comparator<Object> default_ascending = new Comparator<Object>()
    {
        private final Collator collator = Collator.getInstance();

        @SuppressWarnings("unchecked")
        public int compare(Object a, Object b)
        {
            if (a == b) return 0;
            if (a == null) return -1;
            if (b == null) return 1;
            if (a instanceof String && b instanceof String)
            {
                synchronized (collator)
                {
                    return collator.compare(((String) a).toLowerCase(), ((String) b).toLowerCase());
                }
            }
            if (a instanceof Comparable && a.getClass() == b.getClass())
                return ((Comparable<Object>) a).compareTo(b);
            return a.toString().compareTo(b.toString());
        }
    };

    public static final Comparator<Object> default_descending = reverse(default_ascending);

    /** Nulls first, the rest by their own (Comparable) order. */
    public static final Comparator<Object> comparable = new Comparator<Object>()
    {
        @SuppressWarnings("unchecked")
        public int compare(Object a, Object b)
        {
            if (a == b) return 0;
            if (a == null) return -1;
            if (b == null) return 1;
            return ((Comparable<Object>) a).compareTo(b);
        }
    };

    public static <T> Comparator<T> reverse(Comparator<T> comparator)
    {
        return Collections.reverseOrder(comparator);
    }
}
