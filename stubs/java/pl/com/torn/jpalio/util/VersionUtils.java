// Stand-in for the maker's pl.com.torn.jpalio.util library: version strings compared part by part as numbers.
package pl.com.torn.jpalio.util;

import java.util.Comparator;

public class VersionUtils
{
    /** Orders versions such as "1.9" before "1.10": dot-separated parts compared as numbers (as text when not numbers). */
    public static final Comparator<String> comparator = new Comparator<String>()
    {
        public int compare(String a, String b)
        {
            String[] as = a.split("\\.");
            String[] bs = b.split("\\.");
            for (int i = 0; i < Math.min(as.length, bs.length); i++)
            {
                int c;
                try
                {
                    c = Long.valueOf(as[i].trim()).compareTo(Long.valueOf(bs[i].trim()));
                }
                catch (NumberFormatException e)
                {
                    c = as[i].compareTo(bs[i]);
                }
                if (c != 0)
                    return c;
            }
            return as.length - bs.length;
        }
    };
}
