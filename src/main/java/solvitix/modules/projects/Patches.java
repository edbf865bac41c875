package solvitix.modules.projects;

import solvitix.types.palio.PalioEnvironment;
import solvitix.types.palio.PalioType;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.gui.models.presentation.MatrixPresentation;
import torn.omea.gui.selectors.Selector;

public class Patches extends PalioType
{
    public Patches(PalioEnvironment env)
    {
        super(env, "patches");
    }

    @Override
    public AbstractPresentation<OmeaObjectId> createPresentation(boolean tree)
    {
        MatrixPresentation<OmeaObjectId> content = new MatrixPresentation<OmeaObjectId>(space());
        content.setTitle(attribute("name", String.class));
        return content;
    }

    public Selector createSelector(boolean readOnly)
    {
        // pending: Designer history (project manager)
        return null;
    }
}
