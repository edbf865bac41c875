// Stand-in for the maker's palio.application.gui library: grids of components laid out with a SpringLayout.
package palio.application.gui;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.Spring;
import javax.swing.SpringLayout;

public class SpringUtilities
{
    /**
     *  A panel with the components in rows × columns cells (row by row), with the given gaps
     *  between cells and around the grid. Each column is as wide as its widest component and
     *  each row as high as its highest, or all columns / rows alike when equalWidths / equalHeights.
     */
    public static Component makeCompactGrid(int rows, int columns, int xGap, int yGap,
                                            boolean equalWidths, boolean equalHeights, Component[] components)
    {
        JPanel panel = new JPanel();
        SpringLayout layout = new SpringLayout();
        panel.setLayout(layout);
        for (Component component : components)
            panel.add(component);

        Spring[] widths = new Spring[columns];
        for (int c = 0; c < columns; c++)
        {
            Spring width = Spring.constant(0);
            for (int r = 0; r < rows; r++)
                width = Spring.max(width, layout.getConstraints(panel.getComponent(r * columns + c)).getWidth());
            widths[c] = width;
        }
        Spring[] heights = new Spring[rows];
        for (int r = 0; r < rows; r++)
        {
            Spring height = Spring.constant(0);
            for (int c = 0; c < columns; c++)
                height = Spring.max(height, layout.getConstraints(panel.getComponent(r * columns + c)).getHeight());
            heights[r] = height;
        }
        if (equalWidths)
            for (int c = 1; c < columns; c++)
                widths[0] = Spring.max(widths[0], widths[c]);
        if (equalHeights)
            for (int r = 1; r < rows; r++)
                heights[0] = Spring.max(heights[0], heights[r]);

        Spring x = Spring.constant(xGap);
        for (int c = 0; c < columns; c++)
        {
            Spring width = equalWidths ? widths[0] : widths[c];
            for (int r = 0; r < rows; r++)
            {
                SpringLayout.Constraints constraints = layout.getConstraints(panel.getComponent(r * columns + c));
                constraints.setX(x);
                constraints.setWidth(width);
            }
            x = Spring.sum(x, Spring.sum(width, Spring.constant(xGap)));
        }
        Spring y = Spring.constant(yGap);
        for (int r = 0; r < rows; r++)
        {
            Spring height = equalHeights ? heights[0] : heights[r];
            for (int c = 0; c < columns; c++)
            {
                SpringLayout.Constraints constraints = layout.getConstraints(panel.getComponent(r * columns + c));
                constraints.setY(y);
                constraints.setHeight(height);
            }
            y = Spring.sum(y, Spring.sum(height, Spring.constant(yGap)));
        }

        SpringLayout.Constraints panelConstraints = layout.getConstraints(panel);
        panelConstraints.setConstraint(SpringLayout.EAST, x);
        panelConstraints.setConstraint(SpringLayout.SOUTH, y);
        return panel;
    }
}
