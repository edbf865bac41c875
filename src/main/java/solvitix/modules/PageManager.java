/*
 * Builds the page navigator's create action and its context menu, then keeps the menu actions in
 * step with the selected type and page. createMenuActions fills the action fields, and
 * selectionChanged then updates them, so it must run after the menu is built. In read-only mode
 * only the two go-to actions exist and the other fields stay null. The go-to actions report their
 * target through a stub selector, which shows the body or header in the objects' navigator rather
 * than in this one.
 */
package solvitix.modules;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JComponent;

import solvitix.gui.actions.FormBasedAction;
import solvitix.main.Navigation;
import solvitix.navigator.mvc.CreateControllerPageAction;
import solvitix.project.Session;
import solvitix.types.palio.Pages;
import solvitix.util.Language;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.gui.selectors.Selector;

/**
 *  The navigator of the pages.
 */
public class PageManager extends ObjectManager
{
    /**
     * Null in read-only mode, like the edit, default and controller actions below; each is set
     * only by createMenuActions.
     */
    private Pages.CreatePageWithObjectAction createWithObject;
    private Pages.EditPageAction edit;
    private Pages.SetAsDefaultPage setAsDefault;
    private Pages.GoToBodyOrHeaderAction goToBody;
    private Pages.GoToBodyOrHeaderAction goToHeader;
    private CreateControllerPageAction createController;

    public PageManager(Session session)
    {
        super(session, "PAGE_MANAGER", "pages");
    }

    /**
     * The new page is created under the given type, which may be null when no type is selected.
     */
    protected FormBasedAction createAction(Component parent, OmeaObjectId type)
    {
        Pages.CreatePageAction action = env.pages.new CreatePageAction(parent);
        action.setParent(type);
        return action;
    }

    protected Object[] createMenuActions(Component parent)
    {
        // the body and the header are shown in the objects' navigator
        Selector<OmeaObjectId> objects = new Selector<OmeaObjectId>()
        {
            // Only setSelectedItem does anything; the go-to actions get no pane and no current
            // item from this stub.
            public JComponent getPane()
            {
                return null;
            }

            public OmeaObjectId getSelectedItem()
            {
                return null;
            }

            public void setSelectedItem(OmeaObjectId item)
            {
                Navigation.showItem(session, item);
            }
        };
        // The boolean picks the target: false for the body, true for the header.
        goToBody = env.pages.new GoToBodyOrHeaderAction(objects, false);
        goToBody.putValue(Action.NAME, Language.getText("pages.go-to-body"));
        goToHeader = env.pages.new GoToBodyOrHeaderAction(objects, true);
        goToHeader.putValue(Action.NAME, Language.getText("pages.go-to-header"));
        // Returning here leaves the editing actions unbuilt, which is why selectionChanged stops
        // early in read-only mode.
        if (readOnly)
            return new Object[] { goToBody, goToHeader };

        createWithObject = env.pages.new CreatePageWithObjectAction(parent);
        edit = env.pages.new EditPageAction(parent);
        setAsDefault = env.pages.new SetAsDefaultPage();
        setAsDefault.putValue(Action.NAME, Language.getText("pages.set-as-default-page"));
        createController = new CreateControllerPageAction(env, parent);
        createController.putValue(Action.NAME, env.pages.lang("creation-controller"));
        return new Object[] { createWithObject, createController, edit, "-", setAsDefault, "-", goToBody, goToHeader };
    }

    /**
     * Calls setItem only when there is a page, so with no page the go-to actions are simply
     * disabled.
     */
    protected void selectionChanged(OmeaObjectId type, OmeaObjectId item)
    {
        for (Pages.GoToBodyOrHeaderAction goTo : new Pages.GoToBodyOrHeaderAction[] { goToBody, goToHeader })
        {
            if (item == null)
                goTo.setEnabled(false);
            else
                goTo.setItem(item);
        }
        // Without this check the editing fields below would be null and every selection change
        // would throw.
        if (readOnly)
            return;
        // Both create actions need only a type, so they stay enabled while a type is selected even
        // if no page is.
        createWithObject.setParent(type);
        createWithObject.setEnabled(type != null);
        createController.setParent(type);
        createController.setEnabled(type != null);
        edit.setItem(item);
        setAsDefault.setItem(item);
    }
}
