// Stand-in for the maker's torn.gui library: list and combo box models made from arrays or other list models.
package torn.gui;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class DataModels
{
    public static <E> ListModel<E> createListModel(E[] items)
    {
        DefaultListModel<E> model = new DefaultListModel<E>();
        for (E item : items)
            model.addElement(item);
        return model;
    }

    public static <E> ComboBoxModel<E> createComboBoxModel(E[] items)
    {
        return new DefaultComboBoxModel<E>(items);
    }

    /**
     *  A combo box model showing the elements of the given model as it changes.
     */
    public static <E> ComboBoxModel<E> createComboBoxModel(ListModel<E> model)
    {
        return new ListComboBoxModel<E>(model);
    }

    private static final class ListComboBoxModel<E> extends AbstractListModel<E>
        implements ComboBoxModel<E>, ListDataListener
    {
        private final ListModel<E> model;
        private Object selectedItem;

        ListComboBoxModel(ListModel<E> model)
        {
            this.model = model;
            model.addListDataListener(this);
        }

        public int getSize()
        {
            return model.getSize();
        }

        public E getElementAt(int index)
        {
            return model.getElementAt(index);
        }

        public Object getSelectedItem()
        {
            return selectedItem;
        }

        public void setSelectedItem(Object item)
        {
            if (item == null ? selectedItem != null : !item.equals(selectedItem)) {
                selectedItem = item;
                fireContentsChanged(this, -1, -1);
            }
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
}
