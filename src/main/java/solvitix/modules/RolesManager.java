/*
 * Builds a pane with a table of roles and, beside it, the privileges paired with the selected
 * role, kept in step by a selection listener. Users without the designer role get the table
 * without create, edit and delete actions and the privileges list without its toolbar; the refresh
 * action stays. showItem selects a given role in the table.
 */
package solvitix.modules;

import java.awt.Container;

import solvitix.gui.GenericComponents;
import solvitix.gui.MenuFactory;
import solvitix.gui.editor.LightPairEditor;
import solvitix.main.Module;
import solvitix.project.Session;
import solvitix.types.palio.PalioEnvironment;
import solvitix.util.DefaultActionLocale;
import solvitix.util.Language;

import palio.application.util.ActionBuilder;
import palio.application.util.ActionLocale;
import palio.application.util.Navigable;
import palio.application.util.Utils;

import torn.dynamic.Dynamic;
import torn.dynamic.Factory;
import torn.dynamic.MethodInvocation;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.gui.selectors.SelectedObjectListener;
import torn.omea.gui.selectors.Selector;
import torn.omea.gui.selectors.TableSelector;
import torn.util.VetoException;

/**
 *  The roles (create, edit, delete) and, for the selected role, its privileges.
 */
public class RolesManager extends Module implements Navigable
{
    /**
     * The table with its top menu; it drives the privileges editor and showItem, and is assigned
     * only in createContentPane.
     */
    private Selector<OmeaObjectId> selector;

    public RolesManager(Session session)
    {
        super(session, "ROLES_MANAGER", Language.getText("roles.module-title"));
    }

    protected Container createContentPane()
    {
        PalioEnvironment palio = session.palio();
        boolean readOnly = !session.hasRoles(false, "designer");
        TableSelector<OmeaObjectId> table = GenericComponents.createPalioTableSelector(palio, palio.roles.all(), true, false, readOnly);
        // Forms for create and edit come from invoking createForm on palio.roles.
        Factory formFactory = Dynamic.factory(new MethodInvocation(palio.roles, "createForm"));
        ActionLocale locale = new DefaultActionLocale("roles");
        selector = MenuFactory.appendSmallTopMenu(table, palio.roles.lang("title"), readOnly ? null : new Object[] {
            ActionBuilder.action_create_form(table, "roles", palio, formFactory, locale),
            ActionBuilder.action_edit_form(table, "roles", palio, formFactory, locale),
            ActionBuilder.action_delete_selected(table, palio, locale) },
            new Object[] { ActionBuilder.defaultRefreshAction(palio.roles.all()) });

        // Pairs of the pool "privs roles": the list shows each pair's "priv" for the selected
        // role.
        final LightPairEditor privs = new LightPairEditor(palio, "privs roles", "priv", "role", readOnly);
        selector.addObjectSelectionListener(new SelectedObjectListener<OmeaObjectId>()
        {
            public void selectedObjectChanged(OmeaObjectId previous, OmeaObjectId next)
            {
                // A null next, when nothing is selected, stops the privileges editor.
                privs.startEditing(next);
            }
        });
        // The listener covers later changes; the selection present now is applied here.
        privs.startEditing(selector.getSelectedItem());
        return Utils.createHorizontalSplit(selector.getPane(), privs.getPane(), 0.6f);
    }

    public void showItem(Object item)
    {
        // Runs before the selector is used, since the selector is only assigned in
        // createContentPane.
        getContentPane();
        try
        {
            // A VetoException from the selector is swallowed, so showItem returns without an
            // error.
            selector.setSelectedItem((OmeaObjectId) item);
        }
        catch (VetoException e)
        {
        }
    }
}
