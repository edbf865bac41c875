// Stand-in for the maker's palio.application.util library: small Swing helpers (split panes, fillers, button bars, double click, enabling).
package palio.application.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JList;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import torn.gui.ButtonPane;
import torn.gui.GUIUtils;

public class Utils
{
    /**
     *  A small empty component that keeps a place (e.g. in a gutter).
     */
    public static Component createFiller()
    {
        return Box.createRigidArea(new Dimension(2, 0));
    }

    public static Color brighter(Color color, double factor)
    {
        return new Color(255 - (int) Math.round((255 - color.getRed()) * factor),
                         255 - (int) Math.round((255 - color.getGreen()) * factor),
                         255 - (int) Math.round((255 - color.getBlue()) * factor),
                         color.getAlpha());
    }

    /**
     *  An invisible component that makes a vertical box at least that wide.
     */
    public static Component createHorizontalStretcher(int width)
    {
        return Box.createRigidArea(new Dimension(width, 0));
    }

    /**
     *  The main buttons of a window in a row (actions, components, "-" for a stretching gap).
     */
    public static ButtonPane createMainButtonBar(Object[] items)
    {
        return GUIUtils.createButtonBar(SwingConstants.HORIZONTAL, 6, true, new Insets(2, 8, 2, 8), items);
    }

    /**
     *  @param proportion  the share of the height the top component gets
     */
    public static JSplitPane createVerticalSplit(Component top, Component bottom, float proportion)
    {
        return createSplit(JSplitPane.VERTICAL_SPLIT, top, bottom, proportion);
    }

    /**
     *  @param proportion  the share of the width the left component gets
     */
    public static JSplitPane createHorizontalSplit(Component left, Component right, float proportion)
    {
        return createSplit(JSplitPane.HORIZONTAL_SPLIT, left, right, proportion);
    }

    private static JSplitPane createSplit(int orientation, Component first, Component second, final float proportion)
    {
        final JSplitPane split = new JSplitPane(orientation, true, first, second);
        split.setResizeWeight(proportion);
        split.setAlignmentX(Component.CENTER_ALIGNMENT); // as other components, so that a vertical box stretches it
        split.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e)
            {
                split.removeComponentListener(this);
                split.setDividerLocation(proportion);
            }
        });
        return split;
    }

    /**
     *  Keeps the component enabled exactly while the list model has elements.
     */
    public static void enableWhenNotEmpty(final ListModel model, final Component component)
    {
        component.setEnabled(model.getSize() > 0);
        model.addListDataListener(new ListDataListener() {
            public void intervalAdded(ListDataEvent e)
            {
                component.setEnabled(model.getSize() > 0);
            }

            public void intervalRemoved(ListDataEvent e)
            {
                component.setEnabled(model.getSize() > 0);
            }

            public void contentsChanged(ListDataEvent e)
            {
                component.setEnabled(model.getSize() > 0);
            }
        });
    }

    public static void ensureVisibility(Frame frame)
    {
        if ((frame.getExtendedState() & Frame.ICONIFIED) != 0)
            frame.setExtendedState(frame.getExtendedState() & ~Frame.ICONIFIED);
        frame.setVisible(true);
        frame.toFront();
    }

    /**
     *  Calls the listener on a double click of the left button on the component
     *  or, when it holds lists, tables or trees, on those.
     */
    public static void onDoubleClick(Component component, final ActionListener listener)
    {
        final MouseAdapter handler = new MouseAdapter() {
            public void mouseClicked(MouseEvent e)
            {
                if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e))
                    listener.actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "doubleClick"));
            }
        };
        List<Component> targets = new ArrayList<Component>();
        collectItemViews(component, targets);
        if (targets.isEmpty())
            targets.add(component);
        for (Component target : targets)
            target.addMouseListener(handler);
    }

    private static void collectItemViews(Component component, List<Component> result)
    {
        if (component instanceof JList || component instanceof JTable || component instanceof JTree)
            result.add(component);
        else if (component instanceof Container)
            for (Component child : ((Container) component).getComponents())
                collectItemViews(child, result);
    }
}
