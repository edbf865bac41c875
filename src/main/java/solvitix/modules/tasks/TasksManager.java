/*
 * Builds a master-detail pane: the task groups above, and below them a table of the tasks whose
 * group reference is the selected group, kept in step by a cascade handler. Picking a group
 * refilters the table, and selecting a task from outside selects its group first. Create, edit and
 * delete actions appear only for admins and for users with the designer or task-manager role,
 * while refresh is always offered. The selector field is set when the pane is built, and showItem
 * drives it.
 */
package solvitix.modules.tasks;

import java.awt.Container;

import solvitix.gui.GenericComponents;
import solvitix.gui.MenuFactory;
import solvitix.main.Module;
import solvitix.project.Session;
import solvitix.types.palio.PalioEnvironment;
import solvitix.util.DefaultActionLocale;
import solvitix.util.Language;

import palio.application.util.ActionBuilder;
import palio.application.util.ActionLocale;
import palio.application.util.Messages;
import palio.application.util.Navigable;

import torn.dynamic.Factory;
import torn.gui.form.Form;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.queries.Queries;
import torn.omea.gui.models.sets.SimpleSetModel;
import torn.omea.gui.selectors.CascadeSelector;
import torn.omea.gui.selectors.Selector;
import torn.omea.gui.selectors.TableSelector;
import torn.util.VetoException;

/**
 *  The task groups cascaded with their tasks; create (in the selected group), edit and delete a task.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class TasksManager extends Module implements Navigable
{
    private CascadeSelector selector;

    public TasksManager(Session session)
    {
        super(session, "TASK_MANAGER", Language.getText("tasks.module-title"));
    }

    protected Container createContentPane()
    {
        final PalioEnvironment palio = session.palio();
        // hasRoles with false is true for an admin or for either role, so readOnly holds only for
        // other users.
        boolean readOnly = !session.hasRoles(false, "designer", "task-manager");
        final Selector<OmeaObjectId> groups = MenuFactory.appendSmallTopMenu(GenericComponents.createDefaultListSelector(palio,
            palio.taskGroups.all(), true), palio.taskGroups.lang("title"), null, null);
        // Starts with no tasks; adjustDetailSelector sets the real filter once a group is known.
        final SimpleSetModel tasks = new SimpleSetModel(palio.context(), Queries.none(palio.tasks.pool()));
        TableSelector<OmeaObjectId> table = GenericComponents.createPalioTableSelector(palio, tasks, true, false, readOnly);

        // The create and edit actions share this factory, so both forms get the master's current
        // selection in their group field.
        Factory formFactory = new Factory()
        {
            public Object createObject()
            {
                Form form = palio.tasks.createForm();
                form.setField("group", groups.getSelectedItem());
                return form;
            }
        };
        ActionLocale locale = new DefaultActionLocale("tasks");
        Selector<OmeaObjectId> details = MenuFactory.appendSmallTopMenu(table, palio.tasks.lang("title"), readOnly ? null : new Object[] {
            ActionBuilder.action_create_form(table, "tasks", palio, formFactory, locale),
            ActionBuilder.action_edit_form(table, "tasks", palio, formFactory, locale),
            ActionBuilder.action_delete_selected(table, palio, locale) },
            new Object[] { ActionBuilder.defaultRefreshAction(tasks) });

        CascadeSelector.CascadeHandler cascade = new CascadeSelector.CascadeHandler()
        {
            public boolean willDetailSelectionChange(CascadeSelector selector, Object oldMasterItem, Object newMasterItem)
            {
                // The detail selection may always change when the master does.
                return true;
            }

            public void adjustMasterSelector(CascadeSelector selector, Object newDetailItem)
            {
                try
                {
                    // Reads the task's group reference and selects that group. A failed read is
                    // reported, and a veto leaves the master as it was.
                    selector.getMasterSelector().setSelectedItem(palio.context().get((OmeaObjectId) newDetailItem).getReference("group"));
                }
                catch (OmeaException e)
                {
                    Messages.showErrorMessage(e);
                }
                catch (VetoException e)
                {
                }
            }

            public void adjustDetailSelector(CascadeSelector selector, Object newMasterItem)
            {
                // No selected group shows no tasks rather than all of them.
                if (newMasterItem == null)
                    tasks.setEmptyFilter();
                else
                    tasks.setFilter(Queries.refAccess(tasks.getPool(), "group", (OmeaObjectId) newMasterItem));
            }
        };
        selector = GenericComponents.createVerticallySplitCascadeSelector(groups, details, cascade);
        // Makes the table match the group selected when the pane is built.
        cascade.adjustDetailSelector(selector, groups.getSelectedItem());
        return selector.getPane();
    }

    public void showItem(Object item)
    {
        // Called for its effect: selector is assigned only in createContentPane, so the pane must
        // exist before it is used. A veto of the selection is ignored.
        getContentPane();
        try
        {
            selector.setSelectedItem(item);
        }
        catch (VetoException e)
        {
        }
    }
}
