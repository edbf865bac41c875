/*
 * Describes the patches type of the palio environment: each patch is shown by its name attribute,
 * and its selector lists all patches with several selectable and, when editable, a popup that
 * shows an element's history.
 */
package solvitix.modules.projects;

import solvitix.gui.GenericComponents;
import solvitix.types.palio.PalioEnvironment;
import solvitix.types.palio.PalioType;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.gui.models.presentation.MatrixPresentation;
import torn.omea.gui.selectors.ListSelector;

public class Patches extends PalioType
{
    public Patches(PalioEnvironment env)
    {
        super(env, "patches");
    }

    @Override
    public AbstractPresentation<OmeaObjectId> createPresentation(boolean tree)
    {
        // The tree flag is ignored, so tree and list presentations are the same matrix over the
        // type's space, titled by name.
        MatrixPresentation<OmeaObjectId> content = new MatrixPresentation<OmeaObjectId>(space());
        content.setTitle(attribute("name", String.class));
        return content;
    }

    /** A list of the patches, several selectable; unless read-only, it offers their history. */
    public ListSelector createSelector(boolean readOnly)
    {
        ListSelector<OmeaObjectId> selector = GenericComponents.createDefaultListSelector(environment(), all(), false);
        selector.setMultipleSelectionEnabled(true);
        if (!readOnly)
            selector.setPopupHandler(GenericComponents.createShowElementHistoryPopupHandler(environment().getSession(), selector));
        return selector;
    }
}
