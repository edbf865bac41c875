/*
 * Shows items in the page and privilege modules on the event thread, then checks what their panes
 * select and list. show builds the content pane before showing the items. find searches the pane's
 * component tree depth first. shown collects the entries of the list in the tab with a given
 * title. Each test disposes its module at the end.
 */
package solvitix.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import solvitix.project.Session;
import solvitix.project.StandIn;
import solvitix.util.Language;

import palio.services.designer.PalioMetaData;

import torn.omea.framework.core.OmeaObjectId;

public class ObjectManagerTest
{
    private static Session session;

    @BeforeClass
    public static void logOn() throws Exception
    {
        session = StandIn.logOn();
    }

    /** The first component of that class in the component's tree, depth first. */
    static <C> C find(Component component, Class<C> type)
    {
        // Returns a matching component itself, so nothing below a match is searched.
        if (type.isInstance(component))
            return type.cast(component);
        if (component instanceof Container)
            for (Component child : ((Container) component).getComponents())
                if (find(child, type) != null)
                    return find(child, type);
        return null;
    }

    /** The module with its pane, shown the items on the event thread. */
    static ObjectManager show(final ObjectManager module, final OmeaObjectId... items) throws Exception
    {
        // Runs on the event thread and waits; getContentPane is called first so the pane exists
        // before showItem.
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                module.getContentPane();
                for (OmeaObjectId item : items)
                    module.showItem(item);
            }
        });
        return module;
    }

    @Test
    public void showItemSelectsTheItemAndItsType() throws Exception
    {
        // a page that does not exist changes nothing
        ObjectManager module = show(new PageManager(session), PalioMetaData.pages().getObjectId(41L),
                                    PalioMetaData.pages().getObjectId(4100L));
        final JTable pages = find(module.getContentPane(), JTable.class);
        // Page 41's type, key 3, is selected in the type tree along with the page's row in the
        // table.
        assertEquals(PalioMetaData.types().getObjectId(3L), find(module.getContentPane(), JTree.class).getSelectionPath().getLastPathComponent());
        // Column 0 of the page table holds the page key.
        assertEquals(41L, pages.getValueAt(pages.getSelectedRow(), 0));
        // with no page selected its properties are no longer edited
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                pages.clearSelection();
            }
        });
        assertFalse(find(find(module.getContentPane(), JTabbedPane.class).getComponentAt(0), JTextField.class).isEnabled());
        module.dispose();
    }

    @Test
    public void thePrivilegeTabsShowItsPagesAndRoles() throws Exception
    {
        // Privilege 50 must list page 41 in one tab and roles 60 and 61 in another; sets ignore
        // their order.
        ObjectManager module = show(new PriviledgesManager(session), session.palio().privs.pool().getObjectId(50L));
        JTabbedPane tabs = find(module.getContentPane(), JTabbedPane.class);
        assertEquals(new HashSet<Object>(Arrays.asList(PalioMetaData.pages().getObjectId(41L))), shown(tabs, "objects.pages"));
        assertEquals(new HashSet<Object>(Arrays.asList(session.palio().roles.pool().getObjectId(60L),
                                   session.palio().roles.pool().getObjectId(61L))),
                     shown(tabs, "objects.roles"));
        module.dispose();
    }

    private static Set<Object> shown(JTabbedPane tabs, String title)
    {
        // The tab is found by its translated title, then the first JList in it; an unknown title
        // makes indexOfTab return -1, so getComponentAt throws.
        ListModel<?> list = find(tabs.getComponentAt(tabs.indexOfTab(Language.getText(title))), JList.class).getModel();
        Set<Object> shown = new HashSet<Object>();
        for (int i = 0; i < list.getSize(); i++)
            shown.add(list.getElementAt(i));
        return shown;
    }
}
