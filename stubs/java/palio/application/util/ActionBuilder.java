// Stand-in for the maker's palio.application.util library: builds the standard actions (refresh, create, edit, delete) over selectors of pool objects.
package palio.application.util;

import javax.swing.Action;

import palio.application.session.OmeaEnvironment;
import torn.dynamic.Factory;
import torn.dynamic.Invocation;
import torn.omea.gui.models.sets.ObjectSetModel;
import torn.omea.gui.selectors.Selector;
import torn.util.Function;

public class ActionBuilder
{
    /**
     *  Reloads the set.
     */
    public static Action defaultRefreshAction(ObjectSetModel set)
    {
        // pending: Object models, presentations and selectors
        return null;
    }

    /**
     *  Calls the handler (a torn.util.Function or a torn.dynamic.Invocation);
     *  a handler of one argument gets the selected item.
     */
    public static Action action_create(Selector<?> selector, Object handler, ActionLocale locale)
    {
        // pending: Object models, presentations and selectors
        return null;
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
     *  As above; the form setup prepares the form before it is shown.
     */
    public static Action action_create_form(Selector<?> selector, String type, OmeaEnvironment environment,
                                            Factory formFactory, OmeaObjectSetup objectSetup, FormSetup formSetup,
                                            ActionLocale locale)
    {
        // pending: Object models, presentations and selectors
        return null;
    }

    /**
     *  Shows the form made by the factory filled from the selected object;
     *  on OK stores the form's fields into it and commits.
     */
    public static Action action_edit_form(Selector<?> selector, String type, OmeaEnvironment environment,
                                          Factory formFactory, ActionLocale locale)
    {
        // pending: Object models, presentations and selectors
        return null;
    }

    /**
     *  After a confirmation, deletes the selected objects and commits.
     */
    public static Action action_delete_selected(Selector<?> selector, OmeaEnvironment environment, ActionLocale locale)
    {
        // pending: Object models, presentations and selectors
        return null;
    }

    /**
     *  After a confirmation, calls the function with the selected item.
     */
    public static Action action_delete(Selector<?> selector, Function function, ActionLocale locale)
    {
        // pending: Object models, presentations and selectors
        return null;
    }

    /**
     *  An action named, with the icon of that name, that calls the invocation
     *  with the selected item.
     */
    public static Action action_generic(String name, String iconName, Selector<?> selector, Invocation invocation)
    {
        // pending: Object models, presentations and selectors
        return null;
    }

    /**
     *  Keeps the action enabled exactly while the selector has a selected item.
     */
    public static void enableWhenItemSelected(Selector<?> selector, Action action)
    {
        // pending: Object models, presentations and selectors
    }
}
