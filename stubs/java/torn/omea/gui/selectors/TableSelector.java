// Stand-in for the maker's torn.omea.gui library: a selector over a Swing table whose rows are the objects of a list.
package torn.omea.gui.selectors;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import torn.omea.gui.models.lists.ObjectListModel;
import torn.omea.gui.models.sets.ObjectSetModel;

public class TableSelector<T> extends Selector<T>
{
    private final JTable table;
    private final JComponent pane;
    private final ObjectListModel<T> listModel;
    private T selected;

    /** Selects in <code>table</code> (a row for each object of <code>listModel</code>, the objects of <code>set</code>), shown in <code>pane</code>. */
    public TableSelector(JTable table, JComponent pane, ObjectListModel<T> listModel, ObjectSetModel<T> set)
    {
        this.table = table;
        this.pane = pane;
        this.listModel = listModel;
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                if (e.getValueIsAdjusting()) return;
                T previous = selected;
                selected = getSelectedItem();
                if (previous == null ? selected != null : !previous.equals(selected))
                    fireSelectedObjectChanged(previous, selected);
            }
        });
        table.getModel().addTableModelListener(new TableModelListener()
        {
            public void tableChanged(TableModelEvent e)
            {
                SwingUtilities.invokeLater(autoSelection);
            }
        });
        handlePopups(table);
    }

    public JComponent getPane()
    {
        return pane;
    }

    public JTable getControl()
    {
        return table;
    }

    public T getSelectedItem()
    {
        int row = table.getSelectedRow();
        return row < 0 ? null : listModel.getElementAt(table.convertRowIndexToModel(row));
    }

    public void setSelectedItem(T item)
    {
        for (int i = 0; item != null && i < listModel.getSize(); i++)
        {
            if (item.equals(listModel.getElementAt(i)))
            {
                int row = table.convertRowIndexToView(i);
                table.setRowSelectionInterval(row, row);
                table.scrollRectToVisible(table.getCellRect(row, 0, true));
                return;
            }
        }
        table.clearSelection();
    }

    public List<T> getSelectedItems()
    {
        List<T> items = new ArrayList<>();
        for (int row : table.getSelectedRows())
            items.add(listModel.getElementAt(table.convertRowIndexToModel(row)));
        return items;
    }

    protected boolean selectAt(Point point)
    {
        int row = table.rowAtPoint(point);
        if (row < 0) return false;
        if (!table.isRowSelected(row))
            table.setRowSelectionInterval(row, row);
        return true;
    }

    /** Whether the selector selects an object by itself (the first one) when none is selected. */
    public void setAutoSelectionEnabled(boolean enabled)
    {
        autoSelectionEnabled = enabled;
        autoSelection.run();
    }

    private boolean autoSelectionEnabled;

    private final Runnable autoSelection = new Runnable()
    {
        public void run()
        {
            if (autoSelectionEnabled && table.getSelectedRow() < 0 && table.getRowCount() > 0)
                table.setRowSelectionInterval(0, 0);
        }
    };

    public void setMultipleSelectionEnabled(boolean enabled)
    {
        table.setSelectionMode(enabled ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
    }
}
