/*
 * Shows the pool of types as a tree, each type under the one its parent reference points to.
 * treeModel builds that tree once and keeps it; createSelector wraps it in a Swing tree drawn by
 * the tree presentation, and addChoiceField puts a choice of type on a form.
 */
package solvitix.types.palio;

import javax.swing.JScrollPane;

import solvitix.gui.GenericComponents;
import solvitix.util.Shared;

import palio.application.gui.CommonTree;
import palio.application.gui.ObjectTransferBorder;
import palio.application.util.Messages;

import torn.gui.form.StandardForm;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.models.OmeaModels;
import torn.omea.gui.Comparators;
import torn.omea.gui.models.ObjectChangesModel;
import torn.omea.gui.models.ObjectTransferModel;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.gui.models.presentation.MatrixPresentation;
import torn.omea.gui.models.trees.ObjectTreeModel;
import torn.omea.gui.models.trees.SetBasedTreeModel;
import torn.omea.gui.selectors.Selector;
import torn.omea.gui.selectors.TreeSelector;
import torn.omea.gui.swing.SwingModels;

/**
 *  The tree of types that objects, pages and privileges belong to.
 */
public class Types extends PalioType
{
    public Types(PalioEnvironment env)
    {
        super(env, "types");
    }

    @Override
    public AbstractPresentation<OmeaObjectId> createPresentation(boolean tree)
    {
        // Types show the folder icon, with their code as title and their name as info.
        MatrixPresentation<OmeaObjectId> content = new MatrixPresentation<OmeaObjectId>(space());
        content.setIcon(PalioEnvironment.icon_folder);
        content.setTitle(attribute("code", String.class));
        content.setInfo(attribute("name", String.class));
        return content;
    }

    /**
     * Built lazily by treeModel and then shared, so each selector works on the same model.
     */
    private ObjectTreeModel treeModel;

    /** The types tree, by the parent reference, siblings by code. */
    public ObjectTreeModel treeModel()
    {
        // Siblings are sorted ascending by code, so sibling codes b, a, c show as a, b, c.
        if (treeModel == null)
            treeModel = new SetBasedTreeModel<OmeaObjectId>(all(), reference("parent"), attribute("code"),
                                                            Comparators.default_ascending);
        return treeModel;
    }

    /** A selector over the types tree, shown expanded. */
    public Selector createSelector()
    {
        AbstractPresentation<OmeaObjectId> presentation = cachedPresentationForTree();
        CommonTree tree = new CommonTree(treeModel(), new ObjectChangesModel[] { presentation });
        // With the root hidden and root handles shown, the top-level types appear as the first
        // expandable nodes.
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.setCellRenderer(SwingModels.createTreeRenderer(presentation));
        // Transfers of the tree model and of the presentation are combined into one model, which
        // the first expansion, the border and the error messages all watch.
        ObjectTransferModel allTransfers = OmeaModels.compoundTransferModels(treeModel(), presentation);
        GenericComponents.expandAllAfterFirstExposition(tree, allTransfers);
        TreeSelector selector = new TreeSelector(tree, new ObjectTransferBorder(new JScrollPane(tree), allTransfers), treeModel(),
                                                 all());
        Messages.showTransferErrors(selector.getPane(), allTransfers);
        return selector;
    }

    /** A field choosing a type, with the "..." button of the types tree; not editable when read-only. */
    public void addChoiceField(StandardForm form, String fieldId, String description, boolean notNull, boolean readOnly)
    {
        Shared.addChoiceField(environment(), form, fieldId, description, type(), notNull);
        // The field is editable unless readOnly; notNull only goes to Shared.addChoiceField.
        form.setFieldEditable(fieldId, !readOnly);
    }
}
