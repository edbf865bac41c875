// Stand-in for the maker's torn.omea.gui library: several object lists shown one after another as one list.
package torn.omea.gui.models.lists;

import javax.swing.AbstractListModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import torn.omea.framework.models.OmeaModels;
import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferModel;
import torn.omea.gui.models.ObjectTransferState;

public class CompoundListModel<T> extends AbstractListModel<T> implements ObjectListModel<T>
{
    private final ObjectListModel<? extends T>[] lists;
    private final ObjectTransferModel transfers;

    public CompoundListModel(ObjectListModel<? extends T>[] lists)
    {
        this.lists = lists;
        this.transfers = OmeaModels.compoundTransferModels(lists);
        for (final ObjectListModel<? extends T> list : lists)
        {
            list.addListDataListener(new ListDataListener()
            {
                public void intervalAdded(ListDataEvent e)
                {
                    int offset = offset(list);
                    fireIntervalAdded(CompoundListModel.this, offset + e.getIndex0(), offset + e.getIndex1());
                }

                public void intervalRemoved(ListDataEvent e)
                {
                    int offset = offset(list);
                    fireIntervalRemoved(CompoundListModel.this, offset + e.getIndex0(), offset + e.getIndex1());
                }

                public void contentsChanged(ListDataEvent e)
                {
                    int offset = offset(list);
                    fireContentsChanged(CompoundListModel.this, offset + e.getIndex0(), offset + e.getIndex1());
                }
            });
        }
    }

    private int offset(ListModel<?> list)
    {
        int offset = 0;
        for (int i = 0; i < lists.length && lists[i] != list; i++)
            offset += lists[i].getSize();
        return offset;
    }

    public int getSize()
    {
        return offset(null);
    }

    public T getElementAt(int index)
    {
        int i = 0;
        for (; index >= lists[i].getSize(); i++)
            index -= lists[i].getSize();
        return lists[i].getElementAt(index);
    }

    public ObjectTransferState getObjectTransferState()
    {
        return transfers.getObjectTransferState();
    }

    public void addObjectTransferListener(ObjectTransferListener listener)
    {
        transfers.addObjectTransferListener(listener);
    }

    public void removeObjectTransferListener(ObjectTransferListener listener)
    {
        transfers.removeObjectTransferListener(listener);
    }
}
