/*
 * Describes the tasks type of the palio environment: each task shows with the task icon and its
 * name, and is edited in a form that links it to one object and one task group. The group choices
 * come from the environment's taskGroups type, sorted by title and drawn with the global list
 * renderer.
 */
package solvitix.modules.tasks;

import javax.swing.ListModel;

import solvitix.types.palio.PalioEnvironment;
import solvitix.types.palio.PalioType;
import solvitix.util.Language;
import solvitix.util.Shared;

import palio.application.gui.FormUtils;
import palio.application.util.CommonsLanguage;

import torn.gui.form.FlowFormLayout;
import torn.gui.form.Form;
import torn.gui.form.StandardForm;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.gui.Comparators;
import torn.omea.gui.models.lists.SetBasedListModel;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.gui.models.presentation.MatrixPresentation;
import torn.omea.gui.swing.SwingModels;

public class Tasks extends PalioType
{
    public Tasks(PalioEnvironment env)
    {
        super(env, "tasks");
    }

    @Override
    public AbstractPresentation<OmeaObjectId> createPresentation(boolean tree)
    {
        // The tree flag is ignored, so tree and list presentations look alike.
        MatrixPresentation<OmeaObjectId> content = new MatrixPresentation<OmeaObjectId>(space());
        content.setIcon(PalioEnvironment.icon_task);
        content.setTitle(attribute("name", String.class));
        return content;
    }

    /** The form of a task: its name, the object it runs (chosen from the objects) and its group. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public Form createForm()
    {
        StandardForm form = new StandardForm(new FlowFormLayout());
        FormUtils.addStringField(form, "name", CommonsLanguage.getText("generics.name"), true, 100);
        form.nextLine();
        Shared.addChoiceField(environment(), form, "object", Language.getText("tasks.object"), "objects", true);
        form.nextLine();
        AbstractPresentation<OmeaObjectId> groups = environment().taskGroups.cachedPresentationForList();
        // Every task group becomes a choice for the group field, ordered ascending by the title
        // that the groups' list presentation extracts.
        ListModel list = SwingModels.createList(new SetBasedListModel<OmeaObjectId>(environment().taskGroups.all(),
            groups.extractTitle(), Comparators.default_ascending), groups);
        FormUtils.addChoiceField(form, "group", Language.getText("tasks.group"), true, list, null);
        // The group field uses the same cached global renderer as AvailableObjectList.
        form.setRendererForField("group", environment().cachedGlobalListRenderer());
        return form;
    }
}
