/*
 * Lists, for one edited item, the objects it is paired with in a pair pool, and adds or deletes
 * such pairs, each change committed at once through the environment's shared local context. The
 * list is a set model of the pool's pairs, filtered to those whose item reference is the edited
 * item and shown through the pair's other reference. startEditing sets that filter and enables
 * adding; stopEditing empties it and disables adding.
 */
package solvitix.gui.editor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JPanel;

import solvitix.gui.GenericComponents;
import solvitix.types.palio.PalioEnvironment;
import solvitix.types.palio.PalioType;
import solvitix.util.Language;

import palio.application.gui.GenericSelectionFrame;
import palio.application.gui.Swing;
import palio.application.util.ActionBuilder;
import palio.application.util.BOLikeContext;
import palio.application.util.Messages;

import torn.delegate.SelectionDelegate;
import torn.gui.ExtendedAction;
import torn.gui.GUIUtils;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.std.PairPool;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.functions.OmeaFunctions;
import torn.omea.framework.queries.Queries;
import torn.omea.gui.functions.OmeaPoolFunctionGenerator;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.sets.AccessedSetModel;
import torn.omea.gui.models.sets.SimpleSetModel;
import torn.omea.gui.selectors.ListSelector;
import torn.util.Property;
import torn.util.ResourceManager;

/**
 *  The objects paired with the edited item in a pair pool, with add and remove (each committed at once).
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class LightPairEditor
{
    private final PalioEnvironment environment;
    private final String itemReference;
    private final JPanel pane = new JPanel(new BorderLayout());

    private final PairPool pool;
    private final PalioType shownType;
    private final SimpleSetModel pairs;
    private final ListSelector<OmeaObjectId> selector;
    // Null until the add action first runs.
    private GenericSelectionFrame frame;
    // Null until startEditing gets an item, and again after stopEditing; pairId needs it set.
    private OmeaObjectId item;

    private final Action addAction = new ExtendedAction(Language.getText("pairs.add"),
        new Property(Action.SMALL_ICON, ResourceManager.getIcon("cool/plus.gif")))
    {
        public void actionPerformed(ActionEvent e)
        {
            // The selection frame lists all objects of the shown type; it is built on the first
            // click and reused after.
            if (frame == null)
                frame = new GenericSelectionFrame(GenericComponents.createDefaultListSelector(environment,
                    shownType.all(), false), shownType.lang("select"));
            // The delegate is set on each opening; each chosen object goes to add, which refuses
            // one already paired.
            frame.setSelectionDelegate(new SelectionDelegate()
            {
                public void objectSelected(Object object)
                {
                    add((OmeaObjectId) object);
                }
            });
            frame.setParentFrameFromComponent(pane);
            GUIUtils.centerOn(frame, pane);
            frame.setVisible(true);
        }
    };

    private final Action removeAction = new ExtendedAction(Language.getText("pairs.remove"),
        new Property(Action.SMALL_ICON, ResourceManager.getIcon("small/delete.gif")))
    {
        public void actionPerformed(ActionEvent e)
        {
            BOLikeContext context = environment.sharedLocalContext();
            try
            {
                // Each selected object is mapped to the id of its pair with the edited item, and
                // that pair is made transitory, which removes it; all removals go in one commit.
                for (OmeaObjectId shown : selector.getSelectedItems())
                    context.getEditable(pairId(shown)).makeTransitory();
                context.commitChanges();
            }
            catch (OmeaException ex)
            {
                // On failure the changes pending in the shared context are dropped and the error
                // is shown.
                context.cancelChanges();
                Messages.showErrorMessage(ex);
            }
        }
    };

    /**
     *  @param pairPool        the pair pool, e.g. "pages privs"
     *  @param shownReference  the reference of the pair shown in the list
     *  @param itemReference   the reference of the pair to the edited item
     */
    public LightPairEditor(PalioEnvironment environment, String pairPool, String shownReference, String itemReference, boolean readOnly)
    {
        this.environment = environment;
        this.itemReference = itemReference;

        pool = (PairPool) environment.pool(pairPool);
        shownType = environment.getType(pool.getReferencePool(shownReference));
        // Queries.none keeps the list empty until startEditing gives it a filter.
        pairs = new SimpleSetModel(environment.context(), Queries.none(pool));
        // Maps each pair to the object at its shown reference, so the list shows those objects,
        // not the pairs.
        ObjectFunctionModel shown = new OmeaPoolFunctionGenerator(pool, environment.context())
            .convert(OmeaFunctions.reference(pool, shownReference));
        selector = GenericComponents.createDefaultListSelector(environment, new AccessedSetModel(pairs, shown), false);
        selector.setMultipleSelectionEnabled(true);

        JLabel header = new JLabel(shownType.lang("title"));
        header.setHorizontalAlignment(JLabel.CENTER);
        // A read-only editor gets no toolbar, so neither action can be invoked from it.
        pane.add(Swing.borderHorizontal(2, readOnly ? null : Swing.toolBar(false, new Object[] { addAction, removeAction }),
            header, null), BorderLayout.NORTH);
        pane.add(selector.getPane(), BorderLayout.CENTER);
        ActionBuilder.enableWhenItemSelected(selector, removeAction);
        // Adding needs an edited item, so it stays off until startEditing.
        addAction.setEnabled(false);
    }

    private OmeaObjectId pairId(OmeaObjectId shown)
    {
        // The item goes first only when its reference is the pool's left one; e.g. for pool "privs
        // roles" with item reference "role", a left reference "role" gives the id of (role, priv),
        // otherwise of (priv, role).
        return pool.getLeftReference().equals(itemReference) ? pool.getObjectId(item, shown) : pool.getObjectId(shown, item);
    }

    /** Pairs the object with the edited item; an object already paired is refused. */
    private void add(OmeaObjectId shown)
    {
        // pairs holds only the edited item's pairs, so this finds whether the chosen object is
        // already paired with it.
        if (pairs.getObjects().contains(pairId(shown)))
        {
            Messages.showErrorMessage(Language.getText("pairs.already-paired"));
            return;
        }
        BOLikeContext context = environment.sharedLocalContext();
        try
        {
            // A new object matching exactly this pair id is created and made permanent, then
            // committed on its own.
            context.newTransitoryObject(Queries.is(pairId(shown))).makePermanent();
            context.commitChanges();
        }
        catch (OmeaException ex)
        {
            // Drops the changes pending in the shared context, then shows the error.
            context.cancelChanges();
            Messages.showErrorMessage(ex);
        }
    }

    public Component getPane()
    {
        return pane;
    }

    public void startEditing(Object item)
    {
        // Null, as when nothing is selected, is treated like stopEditing.
        if (item == null)
        {
            stopEditing();
            return;
        }
        this.item = (OmeaObjectId) item;
        // Lists only the pairs whose item reference points at this item.
        pairs.setFilter(Queries.refAccess(pool, itemReference, this.item));
        addAction.setEnabled(true);
    }

    public void stopEditing()
    {
        item = null;
        // Empties the list of pairs.
        pairs.setEmptyFilter();
        addAction.setEnabled(false);
    }

    public void cancelEditing()
    {
        // add and remove are committed at once: there is nothing to drop
    }
}
