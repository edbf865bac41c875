/*
 * Tests the object content editor and its edit context against a logged-on session. It covers
 * storing content and properties, reloading after a commit from another context, the line-number
 * preference, and refusing an object without a code. Editors are opened through open, results are
 * read back through the environment's context, and find locates Swing components in the built
 * panes.
 */
package solvitix.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import solvitix.customize.FeaturesPreferencesEditor;
import solvitix.gui.HistoryTest.ItemSelector;
import solvitix.modules.object.ObjectEditContext;
import solvitix.modules.object.ObjectPropertiesEditor;
import solvitix.project.Session;
import solvitix.project.StandIn;
import solvitix.types.palio.ObjectTypes;
import solvitix.types.palio.PalioEnvironment;
import solvitix.util.Data;

import palio.application.util.BOLikeContext;

import torn.editor.context.AbstractEditor;
import torn.editor.context.StorageErrorHandler;
import torn.editor.context.StorageException;
import torn.editor.features.LineNumberPane;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.queries.Queries;
import torn.prefs.NodeDescription;
import torn.prefs.Preferences;
import torn.prefs.PreferencesExchanger;
import torn.prefs.gui.PreferencesNodeEditor;
import torn.prefs.gui.PreferencesNodeEditorFactory;
import torn.prefs.gui.TabBasedPreferencesEditor;
import torn.util.Disposables;

public class ObjectContentEditorTest
{
    private static Session session;
    private static PalioEnvironment palio;

    /**
     * Any storage error given to this handler fails the test at once, with the exception as the
     * cause.
     */
    private static final StorageErrorHandler FAIL = new StorageErrorHandler()
    {
        public void handleStorageError(Object itemID, StorageException exception)
        {
            throw new AssertionError(exception);
        }
    };

    @BeforeClass
    public static void logOn() throws Exception
    {
        // The global preferences are built from the definition resource before logging on, so the
        // editors and the customize dialog find the preference nodes they read.
        Preferences.setGlobalInstance(PreferencesExchanger.getGlobalInstance().loadPreferencesMetaData(
            ObjectContentEditorTest.class.getResourceAsStream("/solvitix/preferences-definition.xml")).createPreferences());
        session = StandIn.logOn();
        palio = session.palio();
    }

    /** The editor of a new navigator showing item. */
    private static ObjectContentEditor open(ObjectEditContext context, OmeaObjectId item)
    {
        ItemSelector selector = new ItemSelector();
        // The item is selected only after the editor exists, so it reaches the editor through the
        // selector.
        ObjectContentEditor editor = new ObjectContentEditor(session, context, selector, false, new Disposables());
        selector.setSelectedItem(item);
        return editor;
    }

    private static <T> T find(Container container, Class<T> type)
    {
        for (Component component : container.getComponents())
        {
            // The search is depth first in component order. A matching container is returned
            // before its children are searched, and null means no match anywhere below.
            T found = type.isInstance(component) ? type.cast(component)
                : component instanceof Container ? find((Container) component, type) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    @Test
    public void storingWritesTheTagContentAndPropertiesAndSetsCreated() throws Exception
    {
        BOLikeContext local = palio.sharedLocalContext();
        OmeaObjectId tag = StandIn.create(local, Queries.all(palio.pool("object tags")), "content", "old");
        // created starts as null so the test can see that the store sets it.
        final OmeaObjectId object = StandIn.create(local, Queries.all(palio.objects.pool()), "code", "test.store",
            "name", "Store", "object-type", ObjectTypes.groovyId, "tag", tag, "created", null);
        ObjectEditContext context = new ObjectEditContext(session, FAIL);
        ObjectContentEditor editor = open(context, object);
        editor.getEditor().setText("println 1");
        // A properties editor for the same object whose content is a Data holding only the name
        // "Stored". Registering it and firing a change marks the object's properties as modified
        // too.
        AbstractEditor properties = new AbstractEditor()
        {
            public String getContentType()
            {
                return "PROPERTIES";
            }

            public Object getEditedItem()
            {
                return object;
            }

            public Object getContent()
            {
                Data data = new Data();
                data.setField("name", "Stored");
                return data;
            }

            public void clearContent()
            {
            }

            public void setContent(Object itemID, Object content)
            {
            }
        };
        context.register(properties);
        properties.fireContentChanged();

        // One store of all modified items must write the tag content from the text, the name from
        // the properties, and a created value.
        context.store(context.getModifiedItemList());
        OmeaObject stored = palio.context().get(object);
        assertEquals("Stored", stored.getAttribute("name"));
        assertNotNull(stored.getAttribute("created"));
        assertEquals("println 1", palio.context().get(tag).getAttribute("content"));
    }

    @Test
    public void returnAtTheEndOfASeededTextIsStored() throws Exception
    {
        // Object 21 exists before the test; its text lives in the tag it references, which is
        // where the assertion reads it.
        OmeaObjectId object = palio.objects.pool().getObjectId(21L);
        ObjectEditContext context = new ObjectEditContext(session, FAIL);
        JEditorPane pane = open(context, object).getEditor();
        String text = pane.getText();
        // The caret move and ENTER run on the event dispatch thread through the pane's own key
        // action, as typing would.
        SwingUtilities.invokeAndWait(() -> {
            pane.setCaretPosition(text.length());
            pane.getActionForKeyStroke(KeyStroke.getKeyStroke("ENTER")).actionPerformed(new ActionEvent(pane, 0, null));
        });
        context.store(context.getModifiedItemList());
        // Exactly one newline must be added at the end, read back from the referenced tag.
        assertEquals(text + "\n", palio.context().get(palio.context().get(object).getReference("tag")).getAttribute("content"));
    }

    @Test
    public void aChangeCommittedElsewhereReloadsAnUnmodifiedObject() throws Exception
    {
        OmeaObjectId tag = StandIn.create(palio.sharedLocalContext(), Queries.all(palio.pool("object tags")), "content", "old");
        OmeaObjectId object = StandIn.create(palio.sharedLocalContext(), Queries.all(palio.objects.pool()),
            "code", "test.reload", "name", "Reload", "object-type", ObjectTypes.jPalioClassicId, "tag", tag);
        ObjectContentEditor editor = open(new ObjectEditContext(session, FAIL), object);
        assertEquals("old", editor.getEditor().getText());

        // A second context over the same Omea context changes the name and the tag content, as
        // another user's editor would, and commits them.
        BOLikeContext elsewhere = new BOLikeContext(palio.context(), session.getUser());
        elsewhere.getEditable(object).setAttribute("name", "Reloaded");
        elsewhere.getEditable(tag).setAttribute("content", "new");
        elsewhere.commitChanges();
        // Waiting for an empty task on the event dispatch thread lets every event queued before it
        // run, so the reload is done before the text is checked.
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
            }
        });
        assertEquals("new", editor.getEditor().getText());
    }

    @Test
    public void theCustomizedPreferenceSwitchesLineNumbersOnAndOff()
    {
        final Preferences node = Preferences.getGlobalInstance().node("/gui/editor");
        ObjectContentEditor editor = open(new ObjectEditContext(session, FAIL), null);
        TabBasedPreferencesEditor customize = new TabBasedPreferencesEditor(node, new PreferencesNodeEditorFactory()
        {
            public PreferencesNodeEditor createEditor(NodeDescription description)
            {
                // Only the features node gets an editor, which makes its check box the one find
                // reaches.
                return description == node.node("features").getMetaData() ? new FeaturesPreferencesEditor() : null;
            }
        });
        // A click alone changes nothing until the default button applies it. The second click and
        // apply turn the line numbers off again.
        find(customize, JCheckBox.class).doClick();
        assertNull(find(editor.getPane(), LineNumberPane.class));
        customize.getDefaultButton().doClick();
        assertNotNull(find(editor.getPane(), LineNumberPane.class));

        find(customize, JCheckBox.class).doClick();
        customize.getDefaultButton().doClick();
        assertNull(find(editor.getPane(), LineNumberPane.class));
    }

    @Test
    public void savingPropertiesWithAnEmptyCodeIsRefused() throws Exception
    {
        OmeaObjectId object = StandIn.create(palio.sharedLocalContext(), Queries.all(palio.objects.pool()),
            "name", "No code", "object-type", ObjectTypes.groovyId);
        ObjectEditContext context = new ObjectEditContext(session, FAIL);
        ObjectPropertiesEditor properties = new ObjectPropertiesEditor(session, context, false);
        properties.startEditing(object);
        // Setting the description makes the properties modified, so there is something for the
        // store to refuse.
        find((Container) properties.getPane(), JTextArea.class).setText("Described");
        assertThrows(StorageException.class, () -> context.store(context.getModifiedItemList()));
        // The refused store must leave the description unwritten.
        assertNull(palio.context().get(object).getAttribute("description"));
    }
}
