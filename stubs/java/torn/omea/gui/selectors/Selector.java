// Stand-in for the maker's torn.omea.gui library: a pane where the user selects an object; tells listeners of the selection.
package torn.omea.gui.selectors;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import torn.util.VetoException;

public abstract class Selector<T>
{
    private final List<SelectedObjectListener<? super T>> listeners = new CopyOnWriteArrayList<>();
    protected SelectorPopupHandler<? super T> popupHandler;

    public abstract JComponent getPane();

    public abstract T getSelectedItem();

    /** The selected objects (the selected one, when the selector selects one at a time). */
    public List<T> getSelectedItems()
    {
        T item = getSelectedItem();
        return item == null ? Collections.<T>emptyList() : Collections.singletonList(item);
    }

    /** Selects <code>item</code>; a veto (e.g. of an editor with changes) keeps the selection. */
    public abstract void setSelectedItem(T item) throws VetoException;

    public void addObjectSelectionListener(SelectedObjectListener<? super T> listener)
    {
        listeners.add(listener);
    }

    /** The handler of the popup menu and double click on the selector's objects. */
    public void setPopupHandler(SelectorPopupHandler<? super T> handler)
    {
        this.popupHandler = handler;
    }

    protected void fireSelectedObjectChanged(T previous, T next)
    {
        for (SelectedObjectListener<? super T> listener : listeners)
            listener.selectedObjectChanged(previous, next);
    }

    /** Passes the popup menu requests and double clicks on the objects of <code>control</code> to the popup handler. */
    protected void handlePopups(final JComponent control)
    {
        control.addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                showMenu(e);
            }

            public void mouseReleased(MouseEvent e)
            {
                showMenu(e);
            }

            public void mouseClicked(MouseEvent e)
            {
                T item = getSelectedItem();
                if (popupHandler != null && item != null && e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e))
                    popupHandler.performDoubleClick(item);
            }

            private void showMenu(MouseEvent e)
            {
                if (popupHandler == null || !e.isPopupTrigger() || !selectAt(e.getPoint())) return;
                JPopupMenu menu = popupHandler.createMenuForObject(getSelectedItem(), e.getPoint());
                if (menu != null)
                    menu.show(control, e.getX(), e.getY());
            }
        });
    }

    /** Selects the object at <code>point</code> of the control, unless it is selected already; false when none is there. */
    protected boolean selectAt(Point point)
    {
        return false;
    }
}
