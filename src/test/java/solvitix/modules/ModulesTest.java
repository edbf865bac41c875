/*
 * Drives each management module's create or add path through its real Swing buttons and windows,
 * then checks the result in the Palio context. click and answer press a button, found by its name,
 * on the event thread. showing polls for the window that appears, and find walks the component
 * tree. equal and single query the objects that result. Modal dialogs are opened with invokeLater
 * so the test thread stays free to fill and confirm them. All tests share one session from
 * StandIn.logOn.
 */
package solvitix.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import solvitix.modules.tasks.TasksManager;
import solvitix.project.Session;
import solvitix.project.StandIn;
import solvitix.types.palio.PalioEnvironment;
import solvitix.util.Language;

import palio.application.gui.GenericSelectionFrame;
import palio.application.gui.StandardFormFrame;

import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;
import torn.omea.framework.core.Query;
import torn.omea.framework.core.QueryResult;
import torn.omea.framework.core.std.PairPool;
import torn.omea.framework.functions.OmeaFunctions;
import torn.omea.framework.queries.Queries;

/** Each module's own create path, driven through its buttons; needs the stand-in server. */
public class ModulesTest
{
    private static Session session;
    private static PalioEnvironment palio;

    @BeforeClass
    public static void logOn() throws Exception
    {
        session = StandIn.logOn();
        palio = session.palio();
    }

    @Test
    public void createsAGlobal() throws Exception
    {
        click(new GlobalsManager(session).getContentPane(), Language.getText("globals.creation"));
        // The create form opens in a StandardFormFrame, and its fields are set through the form by
        // their ids.
        StandardFormFrame frame = (StandardFormFrame) showing(w -> w instanceof StandardFormFrame);
        frame.getForm().setField("name", "test.currency");
        frame.getForm().setField("value", "EUR");
        click(frame, "OK");
        assertEquals("EUR", palio.context().get(palio.globals.pool().getObjectId("test.currency")).getAttribute("value"));
    }

    @Test
    public void aReusedCreateFormStartsEmptyAndRefusesAnExistingKey() throws Exception
    {
        Container pane = new GlobalsManager(session).getContentPane();
        StandardFormFrame frame = null;
        // The same pane's create form is used twice: the second round must start empty, and
        // site.title already exists.
        for (String name : new String[] { "test.first", "site.title" })
        {
            click(pane, Language.getText("globals.creation"));
            frame = (StandardFormFrame) showing(w -> w instanceof StandardFormFrame);
            // A reused form must come back with no value left from the first round.
            assertEquals(null, frame.getForm().getField("value"));
            frame.getForm().setField("name", name);
            frame.getForm().setField("value", "New");
            // Clicked later on the event thread, since OK with an existing name opens a modal
            // dialog that would block invokeAndWait.
            SwingUtilities.invokeLater(button(frame, "OK")::doClick);
        }
        // Confirms the refusal dialog and closes the frame; site.title must keep its earlier
        // value.
        click(showing(w -> w instanceof JDialog), "OK");
        SwingUtilities.invokeAndWait(frame::close);
        assertEquals("Demo site", palio.context().get(palio.globals.pool().getObjectId("site.title")).getAttribute("value"));
    }

    @Test
    public void createsATaskInTheSelectedGroup() throws Exception
    {
        answer(new TasksManager(session).getContentPane(), Language.getText("tasks.creation"), dialog -> {
            // The first text field takes the name, and the first entry of the first combo box is
            // picked; the task must end up in group 70.
            find(dialog, JTextField.class, f -> true).setText("Test backup");
            find(dialog, JComboBox.class, c -> true).setSelectedIndex(0);
        });
        OmeaObject task = single(equal(palio.tasks.pool(), "name", "Test backup"));
        assertEquals(palio.taskGroups.pool().getObjectId(70L), task.getReference("group"));
        assertNotNull(task.getReference("object"));
    }

    @Test
    public void pairsAPrivilegeWithTheShownRole() throws Exception
    {
        RolesManager roles = new RolesManager(session);
        Container pane = (Container) roles.getContentPane();
        OmeaObjectId role = palio.roles.pool().getObjectId(60L), priv = palio.privs.pool().getObjectId(51L);
        // The roles module shows role 60, so the privilege added next is paired with it.
        roles.showItem(role);
        click(pane, Language.getText("pairs.add"));
        GenericSelectionFrame frame = (GenericSelectionFrame) showing(w -> w instanceof GenericSelectionFrame);
        // Selects privilege 51 on the event thread before OK; the pair is then looked up by
        // privilege and role, in that order.
        SwingUtilities.invokeAndWait(() -> find(frame, JList.class, l -> true).setSelectedValue(priv, false));
        click(frame, "OK");
        assertNotNull(palio.context().get(((PairPool) palio.pool("privs roles")).getObjectId(priv, role), false));
    }

    @Test
    public void addsARoleToTheSelectedDesigner() throws Exception
    {
        Container pane = new DesignerUsersManager(session).getContentPane();
        OmeaObjectId viewer = palio.designerUsers.pool().getObjectId(3L);
        // Selecting the designer first makes the new role belong to it.
        SwingUtilities.invokeAndWait(() -> find(pane, JList.class, l -> true).setSelectedValue(viewer, false));
        // The system id is typed into the combo box's editor rather than picked from its list.
        answer(pane, Language.getText("designer-roles.creation"), dialog -> find(dialog, JComboBox.class, c -> true).getEditor().setItem("task-manager"));
        OmeaPool roles = palio.designerRoles.pool();
        single(Queries.and(equal(roles, "systemId", "task-manager"), Queries.refAccess(roles, "user", viewer)));
    }

    private static Query equal(OmeaPool pool, String attribute, Object value)
    {
        // Matches objects of the pool whose attribute equals the fixed value.
        return Queries.isEqual(OmeaFunctions.attribute(pool, attribute), OmeaFunctions.fixed(value));
    }

    /** The only object that the query selects. */
    private static OmeaObject single(Query query) throws Exception
    {
        // Takes the first result and asserts there is no second one.
        QueryResult result = palio.context().select(query);
        OmeaObject object = result.next();
        assertEquals(false, result.hasNext());
        return object;
    }

    /** Clicks the action's button, fills the modal dialog it shows and confirms it. */
    private static void answer(Container pane, String action, Consumer<Window> fill) throws Exception
    {
        // invokeLater, so the modal dialog the click opens does not block this thread.
        SwingUtilities.invokeLater(() -> button(pane, action).doClick());
        Window dialog = showing(w -> w instanceof JDialog);
        SwingUtilities.invokeAndWait(() -> fill.accept(dialog));
        click(dialog, "OK");
        // An empty task waited for on the event thread, so events queued before it, such as those
        // from OK, are handled before the caller checks.
        SwingUtilities.invokeAndWait(() -> {});
    }

    private static void click(Container pane, String name) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> button(pane, name).doClick());
    }

    private static AbstractButton button(Container pane, String name)
    {
        // A button matches by its action's NAME when it has an action, otherwise by its text.
        return find(pane, AbstractButton.class, b -> name.equals(b.getAction() != null ? b.getAction().getValue(Action.NAME) : b.getText()));
    }

    private static Window showing(Predicate<Window> test) throws Exception
    {
        // Checks every window, then sleeps 50 ms, for 100 rounds (about 5 s), and returns the
        // first showing window that passes the test.
        for (int i = 0; i < 100; i++, Thread.sleep(50))
            for (Window window : Window.getWindows())
                if (window.isShowing() && test.test(window))
                    return window;
        throw new AssertionError("no window");
    }

    private static <C extends Component> C find(Component root, Class<C> type, Predicate<C> test)
    {
        // Depth first, checking the root before its children; returns null when nothing in the
        // tree matches.
        if (type.isInstance(root) && test.test(type.cast(root)))
            return type.cast(root);
        // A component that is not a Container has no children to search.
        for (Component child : root instanceof Container ? ((Container) root).getComponents() : new Component[0])
        {
            C found = find(child, type, test);
            if (found != null)
                return found;
        }
        return null;
    }
}
