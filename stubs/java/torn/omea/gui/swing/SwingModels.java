// Stand-in for the maker's torn.omea.gui library: Swing models and renderers over object lists, trees and presentations.
package torn.omea.gui.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Arrays;

import javax.swing.AbstractListModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import torn.omea.gui.models.ObjectChangesListener;
import torn.omea.gui.models.ObjectContentModel;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ResultUnavailableException;
import torn.omea.gui.models.lists.ObjectListModel;
import torn.omea.gui.models.presentation.ObjectPresentation;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class SwingModels
{
    /** The objects of <code>list</code> as a Swing list model, changed also when their presentation changes (null: none). */
    public static <T> ListModel<T> createList(final ObjectListModel<T> list, ObjectPresentation<?> presentation)
    {
        if (presentation == null) return list;
        final Relay<T> model = new Relay<T>(list);
        ((ObjectPresentation<T>) presentation).addObjectChangesListener(new ObjectChangesListener<T>()
        {
            public void objectChanged(T object)
            {
                for (int i = 0; i < list.getSize(); i++)
                    if (object.equals(list.getElementAt(i))) model.contentsChanged(i, i);
            }

            public void allObjectsChanged()
            {
                if (list.getSize() > 0) model.contentsChanged(0, list.getSize() - 1);
            }
        });
        return model;
    }

    /** A list model showing another one and passing on its events. */
    private static class Relay<T> extends AbstractListModel<T> implements ListDataListener
    {
        private final ListModel<T> list;

        Relay(ListModel<T> list)
        {
            this.list = list;
            list.addListDataListener(this);
        }

        public int getSize()
        {
            return list.getSize();
        }

        public T getElementAt(int index)
        {
            return list.getElementAt(index);
        }

        void contentsChanged(int index0, int index1)
        {
            fireContentsChanged(this, index0, index1);
        }

        public void intervalAdded(ListDataEvent e)
        {
            fireIntervalAdded(this, e.getIndex0(), e.getIndex1());
        }

        public void intervalRemoved(ListDataEvent e)
        {
            fireIntervalRemoved(this, e.getIndex0(), e.getIndex1());
        }

        public void contentsChanged(ListDataEvent e)
        {
            fireContentsChanged(this, e.getIndex0(), e.getIndex1());
        }
    }

    /** Shows the object's title with its info (grey), icon and hint; false when it has no presentation (e.g. a tree's root). */
    private static void present(JLabel label, ObjectPresentation presentation, Object object)
    {
        try
        {
            String title = presentation.getTitle(object);
            String info = presentation.getInfo(object);
            label.setText(info == null ? title : "<html>" + escape(title) + " <font color=gray>" + escape(info) + "</font></html>");
            label.setIcon(presentation.getIcon(object));
            label.setToolTipText(presentation.getHint(object));
        }
        catch (ResultUnavailableException e)
        {
            label.setText(e.getMessage());
        }
    }

    private static String escape(String text)
    {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;");
    }

    /** Renders an object of a list or combo box by its presentation: icon, title, info, flag and hint. */
    public static ListCellRenderer<Object> createListRenderer(final ObjectPresentation<?> presentation)
    {
        return new ListCellRenderer<Object>()
        {
            private final DefaultListCellRenderer label = new DefaultListCellRenderer();
            private final JLabel flag = new JLabel();
            private final JPanel pane = new JPanel(new BorderLayout());

            {
                pane.add(label, BorderLayout.CENTER);
                pane.add(flag, BorderLayout.EAST);
            }

            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focused)
            {
                label.getListCellRendererComponent(list, value, index, selected, focused);
                flag.setIcon(null);
                if (value != null)
                {
                    present(label, presentation, value);
                    try
                    {
                        flag.setIcon(((ObjectPresentation) presentation).getFlag(value));
                    }
                    catch (ResultUnavailableException e)
                    {
                        // no flag then
                    }
                }
                pane.setBackground(label.getBackground());
                pane.setToolTipText(label.getToolTipText());
                return pane;
            }
        };
    }

    /** Renders an object of a tree by its presentation. */
    public static TreeCellRenderer createTreeRenderer(final ObjectPresentation<?> presentation)
    {
        return new DefaultTreeCellRenderer()
        {
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                          boolean leaf, int row, boolean focused)
            {
                super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, focused);
                if (value != tree.getModel().getRoot())
                    present(this, presentation, value);
                return this;
            }
        };
    }

    /** Renders a table cell holding an object (an OmeaObjectId, say) by its presentation. */
    public static TableCellRenderer createTableRenderer(final ObjectPresentation<?> presentation)
    {
        return new DefaultTableCellRenderer()
        {
            protected void setValue(Object value)
            {
                super.setValue(value);
                setIcon(null);
                if (value != null)
                    present(this, presentation, value);
            }
        };
    }

    /**
     *  A table model with a row for each object of <code>list</code> and the <code>columns</code>' slots of
     *  <code>content</code>; each column's class is that of its first value (until the next change), so that a table's sorter orders it.
     */
    public static TableModel createSortableTable(final ObjectListModel<?> list, ObjectContentModel<?> content,
                                                 final ColumnsConfiguration columns)
    {
        final ObjectFunctionModel[] slots = new ObjectFunctionModel[columns.getColumnCount()];
        final Class<?>[] classes = new Class<?>[slots.length];
        final AbstractTableModel model = new AbstractTableModel()
        {
            public void fireTableChanged(TableModelEvent e)
            {
                Arrays.fill(classes, null);
                super.fireTableChanged(e);
            }

            public int getRowCount()
            {
                return list.getSize();
            }

            public int getColumnCount()
            {
                return slots.length;
            }

            public String getColumnName(int column)
            {
                return columns.getColumn(column).getTitle();
            }

            public Class<?> getColumnClass(int column)
            {
                if (classes[column] != null) return classes[column];
                classes[column] = Object.class;
                for (int row = 0; row < getRowCount(); row++)
                {
                    Object value = getValueAt(row, column);
                    if (value != null) return classes[column] = value.getClass();
                }
                return Object.class;
            }

            public Object getValueAt(int row, int column)
            {
                try
                {
                    return slots[column].getResult(list.getElementAt(row));
                }
                catch (ResultUnavailableException e)
                {
                    return null;
                }
            }
        };
        ObjectChangesListener follower = new ObjectChangesListener()
        {
            public void objectChanged(Object object)
            {
                for (int row = 0; row < list.getSize(); row++)
                    if (object.equals(list.getElementAt(row))) model.fireTableRowsUpdated(row, row);
            }

            public void allObjectsChanged()
            {
                if (list.getSize() > 0) model.fireTableRowsUpdated(0, list.getSize() - 1);
            }
        };
        for (int i = 0; i < slots.length; i++)
        {
            slots[i] = content.extractSlot(columns.getColumn(i).getId());
            slots[i].addObjectChangesListener(follower);
        }
        list.addListDataListener(new ListDataListener()
        {
            public void intervalAdded(ListDataEvent e)
            {
                model.fireTableRowsInserted(e.getIndex0(), e.getIndex1());
            }

            public void intervalRemoved(ListDataEvent e)
            {
                model.fireTableRowsDeleted(e.getIndex0(), e.getIndex1());
            }

            public void contentsChanged(ListDataEvent e)
            {
                model.fireTableRowsUpdated(e.getIndex0(), e.getIndex1());
            }
        });
        return model;
    }
}
