// Stand-in for the maker's torn.omea framework: helpers over transfer, set and tree models.
package torn.omea.framework.models;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.SwingUtilities;

import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferModel;
import torn.omea.gui.models.ObjectTransferState;
import torn.omea.gui.models.trees.ObjectTreeModel;

public class OmeaModels
{
    /**
     *  One transfer model: failed when one of <code>models</code> is, waiting when one is, ready otherwise;
     *  its listeners hear each model's changes and errors.
     */
    public static ObjectTransferModel compoundTransferModels(final ObjectTransferModel... models)
    {
        return new ObjectTransferModel()
        {
            public ObjectTransferState getObjectTransferState()
            {
                ObjectTransferState state = ObjectTransferState.READY;
                for (ObjectTransferModel model : models)
                {
                    if (model.getObjectTransferState() == ObjectTransferState.FAILED) return ObjectTransferState.FAILED;
                    if (model.getObjectTransferState() == ObjectTransferState.WAITING) state = ObjectTransferState.WAITING;
                }
                return state;
            }

            public void addObjectTransferListener(ObjectTransferListener listener)
            {
                for (ObjectTransferModel model : models)
                    model.addObjectTransferListener(listener);
            }

            public void removeObjectTransferListener(ObjectTransferListener listener)
            {
                for (ObjectTransferModel model : models)
                    model.removeObjectTransferListener(listener);
            }
        };
    }

    /** Runs <code>action</code> on the event thread once <code>model</code> (an ObjectTransferModel) waits no more. */
    public static void invokeWhenReady(Object model, final Runnable action, Object context)
    {
        final ObjectTransferModel transfers = (ObjectTransferModel) model;
        if (transfers.getObjectTransferState() != ObjectTransferState.WAITING)
        {
            if (SwingUtilities.isEventDispatchThread()) action.run();
            else SwingUtilities.invokeLater(action);
            return;
        }
        transfers.addObjectTransferListener(new ObjectTransferListener()
        {
            public void objectTransferStateChanged(ObjectTransferModel source, ObjectTransferState state)
            {
                if (transfers.getObjectTransferState() == ObjectTransferState.WAITING) return;
                transfers.removeObjectTransferListener(this);
                SwingUtilities.invokeLater(action);
            }

            public void objectTransferError(ObjectTransferModel source, Exception error)
            {
            }
        });
    }

    /** The nodes under <code>node</code> in <code>tree</code>, at every depth, with <code>node</code> itself. */
    public static Collection getAllDescendants(ObjectTreeModel tree, Object node)
    {
        Collection result = new ArrayList();
        result.add(node);
        for (int i = 0; i < tree.getChildCount(node); i++)
            result.addAll(getAllDescendants(tree, tree.getChild(node, i)));
        return result;
    }
}
