package solvitix.modules.tasks;

import solvitix.types.palio.PalioEnvironment;
import solvitix.types.palio.PalioType;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.gui.models.presentation.MatrixPresentation;

public class Tasks extends PalioType
{
    public Tasks(PalioEnvironment env)
    {
        super(env, "tasks");
    }

    @Override
    public AbstractPresentation<OmeaObjectId> createPresentation(boolean tree)
    {
        MatrixPresentation<OmeaObjectId> content = new MatrixPresentation<OmeaObjectId>(space());
        content.setIcon(PalioEnvironment.icon_task);
        content.setTitle(attribute("name", String.class));
        return content;
    }
}
