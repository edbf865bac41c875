// Stand-in for the maker's palio.application.util library: the date formats shown to the user.
package palio.application.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class DataFormats
{
    public static DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    public static DateFormat shortTimestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
}
