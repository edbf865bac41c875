// Stand-in for the maker's torn.omea.gui library: a selector over a Swing tree of pool objects.
package torn.omea.gui.selectors;

import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.gui.models.sets.ObjectSetModel;
import torn.omea.gui.models.trees.ObjectTreeModel;

public class TreeSelector extends Selector<OmeaObjectId>
{
    private final JTree tree;
    private final JComponent pane;
    private final ObjectTreeModel treeModel;
    private OmeaObjectId selected;

    /** Selects in <code>tree</code> (showing <code>treeModel</code>, the objects of <code>set</code>), shown in <code>pane</code>. */
    public TreeSelector(JTree tree, JComponent pane, ObjectTreeModel treeModel, ObjectSetModel<OmeaObjectId> set)
    {
        this.tree = tree;
        this.pane = pane;
        this.treeModel = treeModel;
        tree.addTreeSelectionListener(new TreeSelectionListener()
        {
            public void valueChanged(TreeSelectionEvent e)
            {
                OmeaObjectId previous = selected;
                selected = getSelectedItem();
                if (previous == null ? selected != null : !previous.equals(selected))
                    fireSelectedObjectChanged(previous, selected);
            }
        });
        handlePopups(tree);
    }

    public JComponent getPane()
    {
        return pane;
    }

    public OmeaObjectId getSelectedItem()
    {
        TreePath path = tree.getSelectionPath();
        Object node = path == null ? null : path.getLastPathComponent();
        return node instanceof OmeaObjectId ? (OmeaObjectId) node : null;
    }

    public void setSelectedItem(OmeaObjectId item)
    {
        TreePath path = item == null ? null : find(new TreePath(treeModel.getRoot()), item);
        if (path == null)
        {
            tree.clearSelection();
            return;
        }
        tree.setSelectionPath(path);
        tree.scrollPathToVisible(path);
    }

    /** The path to <code>item</code> under <code>path</code>, or null. */
    private TreePath find(TreePath path, Object item)
    {
        Object node = path.getLastPathComponent();
        if (item.equals(node)) return path;
        for (int i = 0; i < treeModel.getChildCount(node); i++)
        {
            TreePath found = find(path.pathByAddingChild(treeModel.getChild(node, i)), item);
            if (found != null) return found;
        }
        return null;
    }

    protected boolean selectAt(Point point)
    {
        TreePath path = tree.getPathForLocation(point.x, point.y);
        if (path == null) return false;
        if (!tree.isPathSelected(path))
            tree.setSelectionPath(path);
        return true;
    }

    /** Whether the selector selects an object by itself (the first one) when none is selected. */
    public void setAutoSelectionEnabled(boolean enabled)
    {
        if (enabled && tree.isSelectionEmpty() && tree.getRowCount() > 0)
            tree.setSelectionRow(0);
    }
}
