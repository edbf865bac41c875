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

    public CascadeSelector(Selector masterSelector, Selector detailSelector, CascadeHandler handler)
    {
        // pending: Object models, presentations and selectors
        this.masterSelector = masterSelector;
        this.detailSelector = detailSelector;
        this.handler = handler;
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

    /** The detail's selected object. */
    public Object getSelectedItem()
    {
        return detailSelector.getSelectedItem();
    }

    public void setSelectedItem(Object item) throws VetoException
    {
        // pending: Object models, presentations and selectors
    }
}
