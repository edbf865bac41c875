// Stand-in for the maker's torn.gui library: a list shown in a popup below its invoker, placed by screen coordinates.
package torn.gui;

import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

public class PopupList
{
    private final JComponent invoker;
    private final JPopupMenu popup = new JPopupMenu();

    public PopupList(JComponent invoker, JList list)
    {
        this.invoker = invoker;
        JScrollPane scroll = new JScrollPane(list);
        scroll.setBorder(BorderFactory.createEmptyBorder());
        popup.add(scroll);
    }

    /**
     *  Shows the list with its top left corner at the given point of the screen.
     */
    public void show(int x, int y)
    {
        Point origin = invoker.getLocationOnScreen();
        popup.show(invoker, x - origin.x, y - origin.y);
    }

    public void show(Point point)
    {
        show(point.x, point.y);
    }

    public void hide()
    {
        popup.setVisible(false);
    }
}
