// Stand-in for the maker's palio.application.gui library: the application's tree of pool objects.
package palio.application.gui;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.plaf.basic.BasicTreeUI;

import torn.omea.gui.models.ObjectChangesListener;
import torn.omea.gui.models.ObjectChangesModel;
import torn.omea.gui.models.trees.ObjectTreeModel;

public class CommonTree extends JTree
{
    /** A tree of the model's objects (with their hints), laid out again when one of the models reports changed objects. */
    @SuppressWarnings("unchecked")
    public CommonTree(ObjectTreeModel tree, ObjectChangesModel[] changes)
    {
        super(tree);
        ToolTipManager.sharedInstance().registerComponent(this);
        ObjectChangesListener<Object> relayout = new ObjectChangesListener<Object>()
        {
            public void objectChanged(Object object)
            {
                allObjectsChanged();
            }

            public void allObjectsChanged()
            {
                if (getUI() instanceof BasicTreeUI)
                {
                    BasicTreeUI ui = (BasicTreeUI) getUI();
                    ui.setLeftChildIndent(ui.getLeftChildIndent());
                }
                repaint();
            }
        };
        for (ObjectChangesModel model : changes)
            model.addObjectChangesListener(relayout);
    }
}
