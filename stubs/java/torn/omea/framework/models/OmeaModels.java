// Stand-in for the maker's torn.omea framework: helpers over transfer, set and tree models.
package torn.omea.framework.models;

import java.util.ArrayList;
import java.util.Collection;

import torn.omea.gui.models.ObjectTransferModel;
import torn.omea.gui.models.trees.ObjectTreeModel;

public class OmeaModels
{
    /** One transfer model that is ready when all of <code>models</code> are, and reports their errors. */
    public static ObjectTransferModel compoundTransferModels(ObjectTransferModel... models)
    {
        // pending: Object models, presentations and selectors
        return null;
    }

    /** Runs <code>action</code> on the event thread once <code>model</code> has its data. */
    public static void invokeWhenReady(Object model, Runnable action, Object context)
    {
        // pending: Object models, presentations and selectors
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
