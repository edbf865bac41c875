/*
 * Builds the privilege navigator: a create action under the selected type and, when editing is
 * allowed, one edit action for the selected privilege.
 */
package solvitix.modules;

import java.awt.Component;

import solvitix.gui.actions.FormBasedAction;
import solvitix.project.Session;
import solvitix.types.palio.Privs;

import torn.omea.framework.core.OmeaObjectId;

/**
 *  The navigator of the privileges.
 */
public class PriviledgesManager extends ObjectManager
{
    /**
     * Stays null in read-only mode, and also until createMenuActions has run.
     */
    private Privs.EditPrivAction edit;

    public PriviledgesManager(Session session)
    {
        super(session, "PRIVILEDGES_MANAGER", "privs");
    }

    protected FormBasedAction createAction(Component parent, OmeaObjectId type)
    {
        Privs.CreatePrivAction action = env.privs.new CreatePrivAction(parent);
        action.setParent(type);
        return action;
    }

    protected Object[] createMenuActions(Component parent)
    {
        if (readOnly)
            return new Object[0];
        edit = env.privs.new EditPrivAction(parent);
        return new Object[] { edit };
    }

    protected void selectionChanged(OmeaObjectId type, OmeaObjectId item)
    {
        // The check covers both read-only mode and a selection change that arrives before the menu
        // is built.
        if (edit != null)
            edit.setItem(item);
    }
}
