// Stand-in for the maker's palio.application.gui library: a component framed with the loading state of its models.
package palio.application.gui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import torn.omea.gui.models.ObjectTransferModel;

public class ObjectTransferBorder extends JPanel
{
    /** The content, with a sign of the transfers' state (loading, failed) over it. */
    public ObjectTransferBorder(Component content, ObjectTransferModel transfers)
    {
        // pending: Object models, presentations and selectors
        super(new BorderLayout());
        add(content, BorderLayout.CENTER);
    }
}
