// Stand-in for the maker's torn.gui library: helpers that build buttons, bars, menus and panels and place windows on the screen.
package torn.gui;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 *  Item arrays of bars and menus hold Actions, Components and "-" (a separator,
 *  or in a button bar the space that pushes the rest to the far end).
 *  An action's "MenuItemIcon" value, when it has one, is the icon of its menu items.
 */
public class GUIUtils
{
    private static final String SEPARATOR = "-";

    public static JButton createToolBarButton(Action action)
    {
        JButton button = new JButton(action);
        if (action.getValue(Action.SMALL_ICON) != null)
            button.setHideActionText(true);
        if (action.getValue(Action.SHORT_DESCRIPTION) == null)
            button.setToolTipText((String) action.getValue(Action.NAME));
        button.setFocusable(false);
        button.setMargin(new Insets(2, 2, 2, 2));
        return button;
    }

    /** The button's action works by its "AcceleratorKey" while the button is shown. */
    public static JButton bindAccelerator(JButton button)
    {
        button.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put((KeyStroke) button.getAction().getValue(Action.ACCELERATOR_KEY), button.getAction());
        button.getActionMap().put(button.getAction(), button.getAction());
        return button;
    }

    public static JPanel createButtonPanel(Action[] actions)
    {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
        for (Action action : actions)
            panel.add(bindAccelerator(new JButton(action)));
        return panel;
    }

    /**
     *  @param orientation  SwingConstants.HORIZONTAL
     *  @param gap          pixels between two items
     *  @param showText     false: buttons of actions having an icon show only the icon
     *  @param margin       the margin of each button made for an action
     */
    public static ButtonPane createButtonBar(int orientation, int gap, boolean showText, Insets margin, Object[] items)
    {
        ButtonPane pane = new ButtonPane(orientation, gap);
        for (Object item : items) {
            if (item instanceof Action) {
                Action action = (Action) item;
                JButton button = new JButton(action);
                if (!showText && action.getValue(Action.SMALL_ICON) != null) {
                    button.setHideActionText(true);
                    if (action.getValue(Action.SHORT_DESCRIPTION) == null)
                        button.setToolTipText((String) action.getValue(Action.NAME));
                }
                button.setMargin(margin);
                pane.add(button);
            }
            else if (SEPARATOR.equals(item))
                pane.add(Box.createHorizontalGlue());
            else if (item instanceof Component)
                pane.add((Component) item);
        }
        return pane;
    }

    /**
     *  @param axis  BoxLayout.X_AXIS
     *  @param gap   pixels between two components
     */
    public static Box createBox(int axis, int gap, Component[] components)
    {
        Box box = new Box(axis);
        for (int i = 0; i < components.length; i++) {
            if (i > 0 && gap > 0)
                box.add(Box.createHorizontalStrut(gap));
            box.add(components[i]);
        }
        return box;
    }

    /**
     *  A panel that stacks its components from top to bottom.
     */
    public static JPanel createVerticalPanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        return panel;
    }

    /**
     *  @param menus  JMenus, or arrays of a title followed by the menu's items
     */
    public static JMenuBar createMenuBar(Object[] menus)
    {
        JMenuBar menuBar = new JMenuBar();
        for (Object menu : menus) {
            if (menu instanceof JMenu)
                menuBar.add((JMenu) menu);
            else if (menu instanceof Object[]) {
                Object[] definition = (Object[]) menu;
                Object[] items = new Object[definition.length - 1];
                System.arraycopy(definition, 1, items, 0, items.length);
                menuBar.add(createMenu((String) definition[0], items));
            }
        }
        return menuBar;
    }

    public static JMenu createMenu(String title, Object[] items)
    {
        JMenu menu = new JMenu(title);
        for (Object item : items) {
            if (item instanceof Action)
                menu.add(createMenuItem((Action) item));
            else if (SEPARATOR.equals(item))
                menu.addSeparator();
            else if (item instanceof Component)
                menu.add((Component) item);
        }
        return menu;
    }

    public static JMenuItem createMenuItem(Action action)
    {
        JMenuItem item = new JMenuItem(action);
        Object icon = action.getValue("MenuItemIcon");
        if (icon instanceof Icon)
            item.setIcon((Icon) icon);
        return item;
    }

    public static boolean contains(DefaultListModel model, Object object)
    {
        return model.contains(object);
    }

    public static void expandAll(JTree tree)
    {
        for (int row = 0; row < tree.getRowCount(); row++)
            tree.expandRow(row);
    }

    public static void centerOnScreen(Window window)
    {
        window.setLocationRelativeTo(null);
    }

    /**
     *  Centers the window over the component (over the screen when the
     *  component is not showing), then keeps it on the screen.
     */
    public static void centerOn(Window window, Component component)
    {
        window.setLocationRelativeTo(component != null && component.isShowing() ? component : null);
        adjustOnScreen(window);
    }

    /**
     *  Moves (and if need be shrinks) the window so that it lies within the screen.
     */
    public static void adjustOnScreen(Window window)
    {
        Rectangle screen = screenBounds();
        Rectangle bounds = window.getBounds();
        bounds.width = Math.min(bounds.width, screen.width);
        bounds.height = Math.min(bounds.height, screen.height);
        bounds.x = Math.max(screen.x, Math.min(bounds.x, screen.x + screen.width - bounds.width));
        bounds.y = Math.max(screen.y, Math.min(bounds.y, screen.y + screen.height - bounds.height));
        window.setBounds(bounds);
    }

    public static void maximize(Frame frame)
    {
        frame.setBounds(screenBounds());
        frame.setExtendedState(frame.getExtendedState() | Frame.MAXIMIZED_BOTH);
    }

    /**
     *  @param corner  a compass direction of SwingConstants (NORTH_EAST, SOUTH_WEST...);
     *                 NORTH, SOUTH, EAST and WEST center the window along the side
     */
    public static void toScreenCorner(Window window, int corner)
    {
        Rectangle screen = screenBounds();
        int x = screen.x + (screen.width - window.getWidth()) / 2;
        int y = screen.y + (screen.height - window.getHeight()) / 2;
        switch (corner) {
            case SwingConstants.NORTH_WEST: case SwingConstants.WEST: case SwingConstants.SOUTH_WEST:
                x = screen.x;
                break;
            case SwingConstants.NORTH_EAST: case SwingConstants.EAST: case SwingConstants.SOUTH_EAST:
                x = screen.x + screen.width - window.getWidth();
                break;
        }
        switch (corner) {
            case SwingConstants.NORTH_WEST: case SwingConstants.NORTH: case SwingConstants.NORTH_EAST:
                y = screen.y;
                break;
            case SwingConstants.SOUTH_WEST: case SwingConstants.SOUTH: case SwingConstants.SOUTH_EAST:
                y = screen.y + screen.height - window.getHeight();
                break;
        }
        window.setLocation(x, y);
    }

    private static Rectangle screenBounds()
    {
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    }
}
