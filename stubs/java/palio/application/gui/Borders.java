// Stand-in for the maker's palio.application.gui library: shared empty borders.
package palio.application.gui;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class Borders
{
    public static final Border empty = new EmptyBorder(0, 0, 0, 0);
    public static final Border empty2Pixels = new EmptyBorder(2, 2, 2, 2);
    public static final Border empty4Pixels = new EmptyBorder(4, 4, 4, 4);
    public static final Border empty6Pixels = new EmptyBorder(6, 6, 6, 6);
    public static final Border empty8Pixels = new EmptyBorder(8, 8, 8, 8);
}
