/*
 * Lays out the designer users list beside the roles selection pane for the selected user. The list
 * selector is built from the environment's designer user list and its cached presentation. The
 * roles pane is created from that selector, so it follows the user chosen there.
 */
package solvitix.modules;

import java.awt.Container;

import solvitix.gui.MenuFactory;
import solvitix.main.Module;
import solvitix.project.Session;
import solvitix.types.palio.PalioEnvironment;
import solvitix.util.Language;

import palio.application.util.Utils;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.gui.models.lists.SetBasedListModel;
import torn.omea.gui.selectors.Selector;
import torn.omea.gui.swing.SwingFactory;

/**
 *  The designer users and, for the selected user, the user's roles to add and remove (offered to administrators).
 */
public class DesignerUsersManager extends Module
{
    public DesignerUsersManager(Session session)
    {
        super(session, "DS_USERS_MANAGER", Language.getText("users.module-title"));
    }

    protected Container createContentPane()
    {
        PalioEnvironment palio = session.palio();
        // The list is wrapped in a small top menu titled by the users' "title" text.
        Selector<OmeaObjectId> users = MenuFactory.appendSmallTopMenu(SwingFactory.createListSelector(
            (SetBasedListModel<OmeaObjectId>) palio.designerUsers.getList(), palio.designerUsers.cachedPresentationForList()),
            palio.designerUsers.lang("title"), null, null);
        return Utils.createHorizontalSplit(users.getPane(), palio.designerRoles.createSelectionPane(users).getPane(), 0.5f);
    }
}
