/*
 * Defines the task-groups object type, shown in a matrix presentation over the type's space, with
 * a teal folder icon and each object's name attribute as its title.
 */
package solvitix.types.palio;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.gui.models.presentation.MatrixPresentation;

public class TaskGroups extends PalioType
{
    public TaskGroups(PalioEnvironment env)
    {
        super(env, "task-groups");
    }

    @Override
    public AbstractPresentation<OmeaObjectId> createPresentation(boolean tree)
    {
        MatrixPresentation<OmeaObjectId> content = new MatrixPresentation<OmeaObjectId>(space());
        content.setIcon(PalioEnvironment.icon_folder_teal);
        content.setTitle(attribute("name", String.class));
        return content;
    }
}
