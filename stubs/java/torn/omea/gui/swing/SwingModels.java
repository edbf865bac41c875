// Stand-in for the maker's torn.omea.gui library: Swing models and renderers over object lists, trees and presentations.
package torn.omea.gui.swing;

import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.tree.TreeCellRenderer;

import torn.omea.gui.models.ObjectContentModel;
import torn.omea.gui.models.lists.ObjectListModel;
import torn.omea.gui.models.presentation.ObjectPresentation;

public class SwingModels
{
    /** The objects of <code>list</code> as a Swing list model, changed also when their presentation changes (null: none). */
    public static <T> ListModel<T> createList(ObjectListModel<T> list, ObjectPresentation<?> presentation)
    {
        // pending: Object models, presentations and selectors
        return list;
    }

    /** Renders an object of a list or combo box by its presentation: icon, title, info, flag and hint. */
    public static ListCellRenderer<Object> createListRenderer(ObjectPresentation<?> presentation)
    {
        // pending: Object models, presentations and selectors
        return null;
    }

    /** Renders an object of a tree by its presentation. */
    public static TreeCellRenderer createTreeRenderer(ObjectPresentation<?> presentation)
    {
        // pending: Object models, presentations and selectors
        return null;
    }

    /** A table model with a row for each object of <code>list</code> and the <code>columns</code>' slots of <code>content</code>, sortable by column. */
    public static TableModel createSortableTable(ObjectListModel<?> list, ObjectContentModel<?> content, ColumnsConfiguration columns)
    {
        // pending: Object models, presentations and selectors
        return new DefaultTableModel();
    }
}
