// Stand-in for the maker's palio.application.gui library: grids of components.
package palio.application.gui;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class SpringUtilities
{
    /** A panel with the components in rows × columns equal cells (row by row), with the gaps between cells and around the grid. */
    public static Component makeCompactGrid(int rows, int columns, int xGap, int yGap,
                                            boolean equalWidths, boolean equalHeights, Component[] components)
    {
        JPanel panel = new JPanel(new GridLayout(rows, columns, xGap, yGap));
        panel.setBorder(BorderFactory.createEmptyBorder(yGap, xGap, yGap, xGap));
        for (Component component : components)
            panel.add(component);
        return panel;
    }
}
