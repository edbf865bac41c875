// Stand-in for the maker's torn.omea.gui library: a selector over a Swing list of objects.
package torn.omea.gui.selectors;

import java.awt.Point;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import torn.omea.gui.models.lists.ObjectListModel;
import torn.omea.gui.models.sets.ObjectSetModel;

public class ListSelector<T> extends Selector<T>
{
    private final JList<?> list;
    private final JComponent pane;
    private T selected;

    /** Selects in <code>list</code> (showing <code>listModel</code>, the objects of <code>set</code>), shown in <code>pane</code>. */
    public ListSelector(JList<?> list, JComponent pane, ObjectListModel<T> listModel, ObjectSetModel<T> set)
    {
        this.list = list;
        this.pane = pane;
        list.addListSelectionListener(new ListSelectionListener()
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
        list.getModel().addListDataListener(new ListDataListener()
        {
            public void intervalAdded(ListDataEvent e)
            {
                SwingUtilities.invokeLater(autoSelection);
            }

            public void intervalRemoved(ListDataEvent e)
            {
                SwingUtilities.invokeLater(autoSelection);
            }

            public void contentsChanged(ListDataEvent e)
            {
            }
        });
        handlePopups(list);
    }

    public JComponent getPane()
    {
        return pane;
    }

    public JList<?> getControl()
    {
        return list;
    }

    @SuppressWarnings("unchecked")
    public T getSelectedItem()
    {
        return (T) list.getSelectedValue();
    }

    public void setSelectedItem(T item)
    {
        if (item == null)
            list.clearSelection();
        else
            list.setSelectedValue(item, true);
    }

    @SuppressWarnings("unchecked")
    public List<T> getSelectedItems()
    {
        return (List<T>) list.getSelectedValuesList();
    }

    protected boolean selectAt(Point point)
    {
        int index = list.locationToIndex(point);
        if (index < 0 || !list.getCellBounds(index, index).contains(point)) return false;
        if (!list.isSelectedIndex(index))
            list.setSelectedIndex(index);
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
            if (autoSelectionEnabled && list.isSelectionEmpty() && list.getModel().getSize() > 0)
                list.setSelectedIndex(0);
        }
    };

    public void setMultipleSelectionEnabled(boolean enabled)
    {
        list.setSelectionMode(enabled ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
    }
}
