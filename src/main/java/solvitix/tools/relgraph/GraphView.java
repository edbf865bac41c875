/*
 * Lays out a reference graph as boxes and arrows and lets the user pick a box. The constructor
 * takes the breadth-first levels from ReferenceGraph, places each level as a column of boxes sized
 * to the object's code, and fills the insertion-ordered box and code maps that painting and the
 * mouse handler read afterwards. A press selects the box under the pointer, and a double-click
 * also runs the browse action, which passes the selected id to the tools' selection delegate;
 * getActions exposes that action for a menu.
 */
package solvitix.tools.relgraph;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.UIManager;

import solvitix.util.Language;

import torn.omea.framework.core.OmeaObjectId;

/**
 *  Draws a reference graph from its root objects outward: a column per level, an arrow per reference.
 */
public class GraphView extends JComponent
{
    private final ObjectRelationshipTools tools;
    private final ReferenceGraph graph;
    /**
     * Box of each laid-out object in layout coordinates, that is, without the insets. Only objects
     * reached from the roots have one.
     */
    private final Map<OmeaObjectId, Rectangle> nodes = new LinkedHashMap<OmeaObjectId, Rectangle>();
    private final Map<OmeaObjectId, String> codes = new LinkedHashMap<OmeaObjectId, String>();
    private final Dimension size = new Dimension();
    private OmeaObjectId selected;

    private final Action browseAction = new AbstractAction(Language.getText("objects.graph.browse"))
    {
        public void actionPerformed(ActionEvent e)
        {
            tools.getSelectionDelegate().objectSelected(selected);
        }
    };

    public GraphView(ObjectRelationshipTools tools, ReferenceGraph graph, Collection<OmeaObjectId> rootObjects)
    {
        this.tools = tools;
        this.graph = graph;
        setFont(UIManager.getFont("Label.font"));
        FontMetrics metrics = getFontMetrics(getFont());
        // One text line plus 4 pixels above and below, matching the text offset r.y + 4 + ascent
        // in paintComponent.
        int height = metrics.getHeight() + 8;
        int x = 0;
        for (List<OmeaObjectId> level : graph.getLevels(rootObjects))
        {
            int width = 0, y = 0;
            for (OmeaObjectId object : level)
            {
                String code = ObjectsListFrame.code(tools.getContext(), object);
                codes.put(object, code);
                // Adds 6 pixels of padding on each side of the code. For example, a code 50 pixels
                // wide gives a 62-pixel box, and with a 16-pixel font height each box is 24 tall,
                // so the next box in the column starts 48 pixels lower.
                nodes.put(object, new Rectangle(x, y, metrics.stringWidth(code) + 12, height));
                width = Math.max(width, metrics.stringWidth(code) + 12);
                y += height + 24;
            }
            size.height = Math.max(size.height, y);
            // The next column starts 80 pixels past the widest box of this one, which leaves room
            // for the arrows.
            x += width + 80;
        }
        size.width = x;
        browseAction.setEnabled(false);
        addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                Insets insets = getInsets();
                selected = null;
                // Boxes never overlap, so at most one can match. The press point is shifted by the
                // insets into layout coordinates.
                for (Map.Entry<OmeaObjectId, Rectangle> node : nodes.entrySet())
                    if (node.getValue().contains(e.getX() - insets.left, e.getY() - insets.top))
                        selected = node.getKey();
                browseAction.setEnabled(selected != null);
                repaint();
                if (selected != null && e.getClickCount() == 2)
                    browseAction.actionPerformed(null);
            }
        });
    }

    public Dimension getPreferredSize()
    {
        Insets insets = getInsets();
        return new Dimension(size.width + insets.left + insets.right, size.height + insets.top + insets.bottom);
    }

    protected void paintComponent(Graphics g)
    {
        Insets insets = getInsets();
        g.translate(insets.left, insets.top);
        g.setColor(getForeground());
        // Arrows are drawn before the boxes, so the boxes are painted on top of any line that
        // crosses them. getLevels puts every object referenced from a reached one into some level,
        // so the target box looked up here is always present.
        for (Map.Entry<OmeaObjectId, Rectangle> node : nodes.entrySet())
            for (OmeaObjectId referenced : graph.getReferences(node.getKey()))
                drawArrow(g, node.getValue(), nodes.get(referenced));
        int ascent = g.getFontMetrics().getAscent();
        for (Map.Entry<OmeaObjectId, Rectangle> node : nodes.entrySet())
        {
            Rectangle r = node.getValue();
            g.setColor(UIManager.getColor(node.getKey().equals(selected) ? "List.selectionBackground" : "List.background"));
            g.fillRect(r.x, r.y, r.width, r.height);
            g.setColor(getForeground());
            g.drawRect(r.x, r.y, r.width, r.height);
            g.drawString(codes.get(node.getKey()), r.x + 6, r.y + 4 + ascent);
        }
        g.translate(-insets.left, -insets.top);
    }

    private static void drawArrow(Graphics g, Rectangle from, Rectangle to)
    {
        // The same box at both ends would give a zero direction, so a self-reference draws
        // nothing.
        if (from == to) return;
        double dx = to.getCenterX() - from.getCenterX(), dy = to.getCenterY() - from.getCenterY();
        Point start = border(from, dx, dy), end = border(to, -dx, -dy);
        g.drawLine(start.x, start.y, end.x, end.y);
        double angle = Math.atan2(dy, dx);
        // The head is two 9-pixel strokes running back from the tip at 0.4 radians on either side
        // of the line.
        for (double side : new double[]{-0.4, 0.4})
            g.drawLine(end.x, end.y, (int) (end.x - 9 * Math.cos(angle + side)), (int) (end.y - 9 * Math.sin(angle + side)));
    }

    /** Where a line from the rectangle's center in the direction leaves it. */
    private static Point border(Rectangle r, double dx, double dy)
    {
        // Scales the direction until it reaches a vertical or horizontal edge, whichever comes
        // first. For example, a 60×24 box with direction (100, 10) gives t = min(30/100, 12/10) =
        // 0.3, a point 30 right of and 3 below the center. A zero component divides to infinity,
        // so Math.min picks the other edge.
        double t = Math.min(r.width / 2.0 / Math.abs(dx), r.height / 2.0 / Math.abs(dy));
        return new Point((int) (r.getCenterX() + dx * t), (int) (r.getCenterY() + dy * t));
    }

    /** The actions on the graph, for the frame's menu. */
    public Object[] getActions()
    {
        return new Object[]{browseAction};
    }
}
