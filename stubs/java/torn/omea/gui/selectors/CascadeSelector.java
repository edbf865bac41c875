// Stand-in for the maker's torn.omea.gui library: a master selector narrowing a detail selector (e.g. types over their objects).
package torn.omea.gui.selectors;

import javax.swing.JComponent;

import torn.util.VetoException;

public abstract class CascadeSelector extends Selector<Object>
{
    /** Decides how the master's selection narrows the detail and how the detail's selection moves the master. */
    public interface CascadeHandler
    {
        boolean willDetailSelectionChange(CascadeSelector selector, Object oldMasterItem, Object newMasterItem);

        void adjustMasterSelector(CascadeSelector selector, Object newDetailItem);

        void adjustDetailSelector(CascadeSelector selector, Object newMasterItem);
    }

    private final Selector masterSelector;
    private final Selector detailSelector;
    private final CascadeHandler handler;
    private JComponent pane;

    /** The master's selection narrows the detail through the handler; the detail's selection is the cascade's. */
    @SuppressWarnings("unchecked")
    public CascadeSelector(Selector masterSelector, Selector detailSelector, final CascadeHandler handler)
    {
        this.masterSelector = masterSelector;
        this.detailSelector = detailSelector;
        this.handler = handler;
        masterSelector.addObjectSelectionListener(new SelectedObjectListener<Object>()
        {
            public void selectedObjectChanged(Object previous, Object next)
            {
                if (handler.willDetailSelectionChange(CascadeSelector.this, previous, next))
                    handler.adjustDetailSelector(CascadeSelector.this, next);
            }
        });
        detailSelector.addObjectSelectionListener(new SelectedObjectListener<Object>()
        {
            public void selectedObjectChanged(Object previous, Object next)
            {
                fireSelectedObjectChanged(previous, next);
            }
        });
    }

    /** The pane that shows both selectors. */
    protected abstract JComponent createPane(Selector masterSelector, Selector detailSelector);

    public JComponent getPane()
    {
        if (pane == null)
            pane = createPane(masterSelector, detailSelector);
        return pane;
    }

    public Selector getMasterSelector()
    {
        return masterSelector;
    }

    public Object getSelectedItem()
    {
        return detailSelector.getSelectedItem();
    }

    /** Moves the master to the item's place (through the handler), then selects the item in the detail. */
    @SuppressWarnings("unchecked")
    public void setSelectedItem(Object item) throws VetoException
    {
        handler.adjustMasterSelector(this, item);
        detailSelector.setSelectedItem(item);
    }
}
