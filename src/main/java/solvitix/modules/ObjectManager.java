/*
 * Builds and drives the module that navigates a pool's items. It joins a types selector cascading
 * into an items table, an editor of the selected item above a tabbed area of its features, and,
 * for the objects pool only, a media table in a second tab. Selections pass through connect into
 * the features, which start or stop editing, and into the selectionChanged hook. The content pane
 * must exist before the menu is made, and showItem selects an id in whichever table holds it.
 */
package solvitix.modules;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import solvitix.editor.ObjectContentEditor;
import solvitix.gui.GenericComponents;
import solvitix.gui.actions.FormBasedAction;
import solvitix.main.Module;
import solvitix.main.Navigation;
import solvitix.modules.object.ObjectEditContext;
import solvitix.modules.object.ObjectTabbedFeatures;
import solvitix.navigator.actions.CreateOmeaByFormAction;
import solvitix.project.Session;
import solvitix.tools.relgraph.ObjectRelationshipTools;
import solvitix.types.palio.PalioEnvironment;
import solvitix.util.Language;

import palio.application.util.ActionBuilder;
import palio.application.util.BOLikeContext;
import palio.application.util.Messages;
import palio.application.util.Navigable;
import palio.application.util.Utils;

import torn.delegate.SelectionDelegate;
import torn.dynamic.Invocation;
import torn.editor.context.StorageErrorHandler;
import torn.editor.context.StorageException;
import torn.gui.GUIUtils;
import torn.gui.form.StandardForm;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.queries.Queries;
import torn.omea.gui.models.sets.SimpleSetModel;
import torn.omea.gui.selectors.CascadeSelector;
import torn.omea.gui.selectors.SelectedObjectListener;
import torn.omea.gui.selectors.Selector;
import torn.util.Function;
import torn.util.VetoException;

/**
 *  The navigator of a pool's items by type (objects here, with the media beside them): the types tree over
 *  the pool's table, and the editing area of the selected item: its text over its tabs.
 */
public class ObjectManager extends Module implements Navigable
{
    protected final PalioEnvironment env;
    /**
     * Without the designer role, everything built here is read-only.
     */
    protected final boolean readOnly;
    /**
     * Names the pool to query and prefixes the text keys, as in "objects.module-title".
     */
    private final String pool;
    private final ObjectEditContext editContext;
    private Selector types;
    private CascadeSelector selector;
    private Selector media;
    private JTabbedPane lists;
    /**
     * Null until the content pane is built.
     */
    private Object[] menu;

    public ObjectManager(Session session)
    {
        this(session, "OBJECT_MANAGER", "objects");
    }

    protected ObjectManager(Session session, String id, String pool)
    {
        super(session, id, Language.getText(pool + ".module-title"));
        this.pool = pool;
        env = session.palio();
        readOnly = !session.hasRoles(false, "designer");
        editContext = new ObjectEditContext(session, new StorageErrorHandler()
        {
            public void handleStorageError(Object itemID, StorageException exception)
            {
                Messages.showErrorMessage(exception);
            }
        });
        // The edit context is disposed with the module.
        disposables.add(editContext);
    }

    protected Container createContentPane()
    {
        types = env.types.createSelector();
        final Component parent = types.getPane();
        // The items model starts from a query matching nothing in the pool and is handed to the
        // cascade handler below.
        SimpleSetModel items = new SimpleSetModel(env.context(), Queries.none(env.pool(pool)));
        Selector table = GenericComponents.createPalioTableSelectionPane(Language.getText(pool + ".title"), env, items, types, null,
            new Function(0)
            {
                public Object invoke()
                {
                    // The create action is built for the type selected at this moment and
                    // performed at once; FormBasedAction never reads the null event.
                    createAction(parent, (OmeaObjectId) types.getSelectedItem()).actionPerformed(null);
                    return null;
                }
            }, readOnly);
        selector = GenericComponents.createVerticallySplitCascadeSelector(types, table,
            GenericComponents.genericCascadeHandler(env, items, disposables));
        // Built after the cascade selector, which each menu action is given.
        menu = createMenuActions(parent);

        ObjectContentEditor editor = new ObjectContentEditor(session, editContext, selector, readOnly, disposables);
        ObjectTabbedFeatures features = new ObjectTabbedFeatures(editor, session, selector, editContext, readOnly);
        disposables.add(features);
        // The types selector only notifies the hook; item selections also start or stop editing.
        connect(types, features, false);
        connect(selector, features, true);
        // Gives the hook its empty starting state before any selection is made.
        selectionChanged(null, null);
        Component left = selector.getPane();
        // Only the objects pool gets the media tab; showItem relies on objects being tab 0 and
        // media tab 1.
        if (pool.equals("objects"))
        {
            media = GenericComponents.createPalioTableSelector(env, env.media.all(), false, false, readOnly);
            connect(media, features, true);
            lists = new JTabbedPane();
            lists.add(Language.getText("objects.title"), left);
            lists.add(Language.getText("media.title"), media.getPane());
            left = lists;
        }
        return Utils.createHorizontalSplit(left, Utils.createVerticalSplit(editor.getPane(), features, 0.6f), 0.3f);
    }

    /** The editor follows the items' selection; the menu's actions follow both. */
    @SuppressWarnings("unchecked")
    private void connect(Selector source, final ObjectTabbedFeatures features, final boolean items)
    {
        source.addObjectSelectionListener(new SelectedObjectListener<Object>()
        {
            public void selectedObjectChanged(Object previous, Object next)
            {
                // A cleared item selection stops editing and any other item selection starts
                // editing that item; either way, the hook then hears the current type and item.
                if (items && next == null)
                    features.stopEditing();
                else if (items)
                    features.startEditing(next);
                selectionChanged((OmeaObjectId) types.getSelectedItem(), (OmeaObjectId) selector.getSelectedItem());
            }
        });
    }

    /** The action that creates an item of the pool under the type. */
    protected FormBasedAction createAction(Component parent, final OmeaObjectId type)
    {
        return new CreateOmeaByFormAction(env.objects, parent, true)
        {
            protected void createForm(StandardForm form)
            {
                env.objects.createForm(form, 3, false);
            }

            protected void performExtraAction(BOLikeContext context, OmeaObject object, StandardForm form) throws OmeaException
            {
                // The type is the one selected when the action was built, not when the form is
                // confirmed.
                object.setReference("type", type);
            }
        };
    }

    /** The actions of the module's menu: the selected object's relationships. */
    protected Object[] createMenuActions(final Component parent)
    {
        // Items chosen inside the relationship tools are opened through Navigation.
        final ObjectRelationshipTools tools = new ObjectRelationshipTools(env.context(), editContext, new SelectionDelegate()
        {
            public void objectSelected(Object id)
            {
                Navigation.showItem(session, (OmeaObjectId) id);
            }
        });
        String[] names = { "objects.relationship.references", "objects.relationship.referees", "objects.graph.show" };
        Object[] actions = new Object[names.length];
        for (int i = 0; i < names.length; i++)
        {
            // A final copy of the loop index picks the tool: 0 for referenced objects, 1 for
            // referees, and anything else for the partial reference graph.
            final int kind = i;
            actions[i] = ActionBuilder.action_generic(Language.getText(names[i]), "cool/objects.gif", selector, new Invocation(null)
            {
                public Object invoke(Object... args)
                {
                    // The owning frame is looked up on each invocation, starting from the types
                    // pane.
                    Frame frame = (Frame) SwingUtilities.getWindowAncestor(parent);
                    if (kind == 0)
                        tools.showReferencedObjects(frame, (OmeaObjectId) args[0]);
                    else if (kind == 1)
                        tools.showRefereeObjects(frame, (OmeaObjectId) args[0]);
                    else
                        tools.showPartialReferenceGraph(frame, (OmeaObjectId) args[0]);
                    return null;
                }
            });
        }
        return actions;
    }

    /** Tells the menu's actions the selected type and item. */
    protected void selectionChanged(OmeaObjectId type, OmeaObjectId item)
    {
    }

    public Component[] createMenuBar()
    {
        getContentPane(); // makes the menu's actions
        // With no actions, the module adds no menu.
        return menu.length == 0 ? new Component[0] : new Component[] { GUIUtils.createMenu(getTitle(), menu) };
    }

    /** Selects the item and its type; an item that does not exist changes nothing. */
    @SuppressWarnings("unchecked")
    public void showItem(Object item)
    {
        OmeaObjectId id = (OmeaObjectId) item;
        // Pools are compared by identity to tell media from objects.
        boolean isMedia = id.getPool() == env.media.pool();
        // A lookup error is shown as a message, and a VetoException from selecting is swallowed,
        // so showItem does nothing further.
        try
        {
            // An id with no stored item returns before any tab or selection changes.
            if (env.context().get(id, false) == null)
                return;
            if (lists != null)
                lists.setSelectedIndex(isMedia ? 1 : 0);
            (isMedia ? media : selector).setSelectedItem(id);
        }
        catch (OmeaException e)
        {
            Messages.showErrorMessage(e);
        }
        catch (VetoException e)
        {
        }
    }
}
