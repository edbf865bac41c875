// Stand-in for the maker's torn.omea.gui library: a tree of objects, usable as a Swing tree model.
package torn.omea.gui.models.trees;

import javax.swing.tree.TreeModel;

import torn.omea.gui.models.ObjectTransferModel;

public interface ObjectTreeModel extends ObjectTransferModel, TreeModel
{
}
