// Stand-in for the maker's torn.omea.gui library: helpers that build selectors.
package torn.omea.gui;

import javax.swing.JComponent;

import torn.omea.gui.selectors.SelectedObjectListener;
import torn.omea.gui.selectors.Selector;
import torn.util.VetoException;

public class ComponentFactory
{
    /** The same selector shown in <code>pane</code> (which holds the selector's own pane, e.g. with a menu around it). */
    public static <E> Selector<E> replaceSelectorPane(final Selector<E> selector, final JComponent pane)
    {
        return new Selector<E>()
        {
            public JComponent getPane()
            {
                return pane;
            }

            public E getSelectedItem()
            {
                return selector.getSelectedItem();
            }

            public void setSelectedItem(E item) throws VetoException
            {
                selector.setSelectedItem(item);
            }

            public void addObjectSelectionListener(SelectedObjectListener<? super E> listener)
            {
                selector.addObjectSelectionListener(listener);
            }
        };
    }
}
