// Stand-in for the maker's palio.application.gui library: a component framed with the loading state of its models.
package palio.application.gui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import palio.application.util.CommonsLanguage;

import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferModel;
import torn.omea.gui.models.ObjectTransferState;

public class ObjectTransferBorder extends JPanel
{
    private final JLabel state = new JLabel();

    /** The content, with a line above it while the transfers load or when they failed. */
    public ObjectTransferBorder(Component content, final ObjectTransferModel transfers)
    {
        super(new BorderLayout());
        add(content, BorderLayout.CENTER);
        add(state, BorderLayout.NORTH);
        final Runnable update = new Runnable()
        {
            public void run()
            {
                ObjectTransferState now = transfers.getObjectTransferState();
                state.setText(now == ObjectTransferState.WAITING ? CommonsLanguage.getText("generics.loading")
                                                                 : CommonsLanguage.getText("generics.transfer-failed"));
                state.setVisible(now != ObjectTransferState.READY);
            }
        };
        update.run();
        transfers.addObjectTransferListener(new ObjectTransferListener()
        {
            public void objectTransferStateChanged(ObjectTransferModel source, ObjectTransferState s)
            {
                SwingUtilities.invokeLater(update);
            }

            public void objectTransferError(ObjectTransferModel source, Exception error)
            {
            }
        });
    }
}
