// Stand-in for the maker's palio.application.gui library: short ways to build common Swing layouts.
package palio.application.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.border.Border;

import torn.gui.GUIUtils;

public class Swing
{
    public static Box boxVertical(Component[] components)
    {
        Box box = Box.createVerticalBox();
        for (Component component : components)
            box.add(component);
        return box;
    }

    /** A tool bar of actions (as buttons), components, and "-" or null as separators. */
    public static JToolBar toolBar(boolean floatable, Object[] items)
    {
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(floatable);
        for (Object item : items)
        {
            if (item == null || "-".equals(item))
                toolBar.addSeparator();
            else if (item instanceof Action)
                GUIUtils.bindAccelerator(toolBar.add((Action) item));
            else
                toolBar.add((Component) item);
        }
        return toolBar;
    }

    public static JSplitPane splitVertical(Component top, Component bottom)
    {
        return new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, bottom);
    }

    public static <C extends JComponent> C border(C component, Border border)
    {
        component.setBorder(border);
        return component;
    }

    /** West, center and east parts (each may be null) with a horizontal gap. */
    public static JPanel borderHorizontal(int gap, Component west, Component center, Component east)
    {
        JPanel panel = new JPanel(new BorderLayout(gap, 0));
        if (west != null) panel.add(west, BorderLayout.WEST);
        if (center != null) panel.add(center, BorderLayout.CENTER);
        if (east != null) panel.add(east, BorderLayout.EAST);
        return panel;
    }

    /** North, center and south parts (each may be null) with a vertical gap. */
    public static JPanel borderVertical(int gap, Component north, Component center, Component south)
    {
        JPanel panel = new JPanel(new BorderLayout(0, gap));
        if (north != null) panel.add(north, BorderLayout.NORTH);
        if (center != null) panel.add(center, BorderLayout.CENTER);
        if (south != null) panel.add(south, BorderLayout.SOUTH);
        return panel;
    }

    public static JScrollPane scrollable(Component view, int width, int height)
    {
        JScrollPane scrollPane = new JScrollPane(view);
        scrollPane.setPreferredSize(new Dimension(width, height));
        return scrollPane;
    }
}
