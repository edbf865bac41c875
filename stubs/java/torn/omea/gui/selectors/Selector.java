// Stand-in for the maker's torn.omea.gui library: a pane where the user selects an object; tells listeners of the selection.
package torn.omea.gui.selectors;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;

import torn.util.VetoException;

public abstract class Selector<T>
{
    private final List<SelectedObjectListener<? super T>> listeners = new CopyOnWriteArrayList<>();
    protected SelectorPopupHandler<? super T> popupHandler;

    public abstract JComponent getPane();

    public abstract T getSelectedItem();

    /** Selects <code>item</code>; a veto (e.g. of an editor with changes) keeps the selection. */
    public abstract void setSelectedItem(T item) throws VetoException;

    public void addObjectSelectionListener(SelectedObjectListener<? super T> listener)
    {
        listeners.add(listener);
    }

    /** The handler of the popup menu and double click on the selector's objects. */
    public void setPopupHandler(SelectorPopupHandler<? super T> handler)
    {
        // pending: Object models, presentations and selectors
        this.popupHandler = handler;
    }

    protected void fireSelectedObjectChanged(T previous, T next)
    {
        for (SelectedObjectListener<? super T> listener : listeners)
            listener.selectedObjectChanged(previous, next);
    }
}
