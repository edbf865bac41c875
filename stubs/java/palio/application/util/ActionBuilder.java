// Stand-in for the maker's palio.application.util library: builds the standard actions (refresh, create, edit, delete) over selectors of pool objects.
package palio.application.util;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;

import palio.application.session.OmeaEnvironment;
import solvitix.util.Data;
import torn.dynamic.Factory;
import torn.dynamic.Invocation;
import torn.gui.ExtendedAction;
import torn.gui.form.Form;
import torn.gui.input.InputDialog;
import torn.gui.input.InputElements;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.queries.Queries;
import torn.omea.gui.models.sets.ObjectSetModel;
import torn.omea.gui.models.sets.SimpleSetModel;
import torn.omea.gui.selectors.SelectedObjectListener;
import torn.omea.gui.selectors.Selector;
import torn.util.Function;
import torn.util.Property;
import torn.util.ResourceManager;
import torn.util.VetoException;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class ActionBuilder
{
    private static Property[] icon(String name)
    {
        Icon icon = ResourceManager.getIcon(name);
        return new Property[] { new Property("SmallIcon", icon), new Property("MenuItemIcon", icon) };
    }

    public static Action defaultRefreshAction(final ObjectSetModel set)
    {
        return new ExtendedAction(CommonsLanguage.getText("generics.refresh"), icon("cool/refresh.gif"))
        {
            public void actionPerformed(ActionEvent e)
            {
                ((SimpleSetModel) set).reload();
            }
        };
    }

    /**
     *  Calls the handler (a torn.util.Function or a torn.dynamic.Invocation, with no arguments);
     *  a function of one argument gets the selected item.
     */
    public static Action action_create(final Selector<?> selector, final Object handler, ActionLocale locale)
    {
        return new ExtendedAction(locale.creation(), icon("cool/plus.gif"))
        {
            public void actionPerformed(ActionEvent e)
            {
                if (handler instanceof Invocation)
                    ((Invocation) handler).invoke();
                else if (((Function) handler).getArity() == 0)
                    ((Function) handler).invoke();
                else
                    ((Function) handler).invoke(selector.getSelectedItem());
            }
        };
    }

    /**
     *  Shows the form made by the factory; on OK creates an object of the
     *  pool (type) from the form's fields and commits it.
     */
    public static Action action_create_form(Selector<?> selector, String type, OmeaEnvironment environment,
                                            Factory formFactory, ActionLocale locale)
    {
        return action_create_form(selector, type, environment, formFactory, null, null, locale);
    }

    /**
     *  As above; the setup is applied to the new object before the commit.
     */
    public static Action action_create_form(Selector<?> selector, String type, OmeaEnvironment environment,
                                            Factory formFactory, OmeaObjectSetup objectSetup, ActionLocale locale)
    {
        return action_create_form(selector, type, environment, formFactory, objectSetup, null, locale);
    }

    /**
     *  As above; the form setup prepares the form before it is shown. The new object is selected.
     */
    public static Action action_create_form(final Selector<?> selector, final String type, final OmeaEnvironment environment,
                                            final Factory formFactory, final OmeaObjectSetup objectSetup, FormSetup formSetup,
                                            final ActionLocale locale)
    {
        return new ExtendedAction(locale.creation(), icon("cool/plus.gif"))
        {
            public void actionPerformed(ActionEvent e)
            {
                Form form = (Form) formFactory.createObject();
                if (InputDialog.getUserInput(selector.getPane(), locale.creation(), InputElements.createFormInput(form)) == null)
                    return;
                BOLikeContext context = environment.sharedLocalContext();
                try
                {
                    OmeaObject object = context.newTransitoryObject(Queries.all(environment.pool(type)));
                    object.makePermanent();
                    DataTransfer.exportDataToObject(object, form);
                    if (objectSetup != null)
                        objectSetup.performAction(object);
                    context.commitChanges();
                    ((Selector) selector).setSelectedItem(object.getId());
                }
                catch (OmeaException ex)
                {
                    context.cancelChanges();
                    Messages.showErrorMessage(ex);
                }
                catch (VetoException ex)
                {
                    // the selection stays where the selector keeps it
                }
            }
        };
    }

    /**
     *  Shows the form made by the factory filled from the selected object;
     *  on OK stores the form's fields into it and commits.
     */
    public static Action action_edit_form(final Selector<?> selector, String type, final OmeaEnvironment environment,
                                          final Factory formFactory, ActionLocale locale)
    {
        Action action = new ExtendedAction(CommonsLanguage.getText("generics.edit"), icon("small/edit.gif"))
        {
            public void actionPerformed(ActionEvent e)
            {
                OmeaObjectId id = (OmeaObjectId) selector.getSelectedItem();
                BOLikeContext context = environment.sharedLocalContext();
                Form form = (Form) formFactory.createObject();
                try
                {
                    Data data = new Data(form);
                    DataTransfer.importDataFromObject(data, context.get(id));
                    form.importData(data);
                    if (InputDialog.getUserInput(selector.getPane(), getValue(NAME).toString(), InputElements.createFormInput(form)) == null)
                        return;
                    DataTransfer.exportDataToObject(context.getEditable(id), form);
                    context.commitChanges();
                }
                catch (OmeaException ex)
                {
                    context.cancelChanges();
                    Messages.showErrorMessage(ex);
                }
            }
        };
        enableWhenItemSelected(selector, action);
        return action;
    }

    /**
     *  After a confirmation, deletes the selected objects and commits.
     */
    public static Action action_delete_selected(final Selector<?> selector, final OmeaEnvironment environment, ActionLocale locale)
    {
        Action action = new ExtendedAction(CommonsLanguage.getText("generics.delete"), icon("small/delete.gif"))
        {
            public void actionPerformed(ActionEvent e)
            {
                List<?> items = selector.getSelectedItems();
                if (items.isEmpty() || !Messages.confirm(selector.getPane(), CommonsLanguage.getText("generics.delete-confirmation")))
                    return;
                BOLikeContext context = environment.sharedLocalContext();
                try
                {
                    for (Object item : items)
                        context.getEditable((OmeaObjectId) item).makeTransitory();
                    context.commitChanges();
                }
                catch (OmeaException ex)
                {
                    context.cancelChanges();
                    Messages.showErrorMessage(ex);
                }
            }
        };
        enableWhenItemSelected(selector, action);
        return action;
    }

    /**
     *  After a confirmation, calls the function with the selected item.
     */
    public static Action action_delete(final Selector<?> selector, final Function function, ActionLocale locale)
    {
        Action action = new ExtendedAction(CommonsLanguage.getText("generics.delete"), icon("small/delete.gif"))
        {
            public void actionPerformed(ActionEvent e)
            {
                if (Messages.confirm(selector.getPane(), CommonsLanguage.getText("generics.delete-confirmation")))
                    function.invoke(selector.getSelectedItem());
            }
        };
        enableWhenItemSelected(selector, action);
        return action;
    }

    /**
     *  An action named, with the icon of that name, that calls the invocation
     *  with the selected item.
     */
    public static Action action_generic(String name, String iconName, final Selector<?> selector, final Invocation invocation)
    {
        Action action = new ExtendedAction(name, icon(iconName))
        {
            public void actionPerformed(ActionEvent e)
            {
                invocation.invoke(selector.getSelectedItem());
            }
        };
        enableWhenItemSelected(selector, action);
        return action;
    }

    /**
     *  Keeps the action enabled exactly while the selector has a selected item.
     */
    public static void enableWhenItemSelected(Selector<?> selector, final Action action)
    {
        action.setEnabled(selector.getSelectedItem() != null);
        selector.addObjectSelectionListener(new SelectedObjectListener<Object>()
        {
            public void selectedObjectChanged(Object previous, Object next)
            {
                action.setEnabled(next != null);
            }
        });
    }
}
