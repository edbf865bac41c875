package solvitix.types.palio;

import torn.gui.form.StandardForm;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.gui.models.presentation.MatrixPresentation;
import torn.omea.gui.models.trees.ObjectTreeModel;
import torn.omea.gui.selectors.Selector;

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
        MatrixPresentation<OmeaObjectId> content = new MatrixPresentation<OmeaObjectId>(space());
        content.setIcon(PalioEnvironment.icon_folder);
        content.setTitle(attribute("code", String.class));
        content.setInfo(attribute("name", String.class));
        return content;
    }

    /** The types tree, by the parent reference. */
    public ObjectTreeModel treeModel()
    {
        // pending: Object models, presentations and selectors
        return null;
    }

    public Selector createSelector()
    {
        // pending: Object models, presentations and selectors
        return null;
    }

    public void addChoiceField(StandardForm form, String fieldId, String description, boolean notNull, boolean readOnly)
    {
        // pending: Object models, presentations and selectors
    }
}
