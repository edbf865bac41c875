// Stand-in for the maker's palio.application.gui library: the application's tree of pool objects.
package palio.application.gui;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

import torn.omea.gui.models.ObjectChangesModel;
import torn.omea.gui.models.trees.ObjectTreeModel;

public class CommonTree extends JTree
{
    /** A tree of the model's objects, repainted when one of the models reports changed objects. */
    public CommonTree(ObjectTreeModel tree, ObjectChangesModel[] changes)
    {
        // pending: Object models, presentations and selectors
        super(new DefaultTreeModel(null));
    }
}
