/*
 * Shows which pages and tasks refer to a selected item of the "objects" pool, as one sorted list
 * that opens an entry on double-click. Two set models of ids start empty and are joined into a
 * single list model. startEditing points their filters at reference queries, stopEditing empties
 * them, and the list follows those models. The list also serves as an object-transfer source, and
 * transfer errors are reported on its pane.
 */
package solvitix.modules.object;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.JScrollPane;

import solvitix.main.Navigation;
import solvitix.types.palio.PalioEnvironment;

import palio.application.gui.ObjectTransferBorder;
import palio.application.util.Messages;
import palio.services.designer.PalioMetaData;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.models.OmeaModels;
import torn.omea.framework.queries.Queries;
import torn.omea.gui.Comparators;
import torn.omea.gui.editors.Editor;
import torn.omea.gui.models.ObjectTransferModel;
import torn.omea.gui.models.lists.CompoundListModel;
import torn.omea.gui.models.lists.ObjectListModel;
import torn.omea.gui.models.lists.SetBasedListModel;
import torn.omea.gui.models.sets.ObjectSetModel;
import torn.omea.gui.models.sets.SimpleSetModel;
import torn.omea.gui.selectors.ListSelector;
import torn.omea.gui.selectors.SelectorPopupHandler;
import torn.omea.gui.swing.SwingModels;

/**
 * The holder of this class should call {@link #startEditing(Object objectID) 
 * startEditing()} method when
 * there is a new object selected and {@link #stopEditing() stopEditing()} when
 * there is a need to stop showing the usages(i.e. no object
 * is selected or many of them are selected).
 */
public class ObjectUsagesViewer implements Editor
{

    /**
     * Set once in the constructor from the selector, which wraps the list in a scroll pane with a
     * transfer border.
     */
    private Component pane;
    /**
     * Pages referring to the item. It starts from Queries.none, so the list is empty until
     * startEditing sets a filter.
     */
    private final SimpleSetModel pages;
    private final SimpleSetModel tasks;

    public ObjectSetModel<OmeaObjectId> getPages()
    {
        return pages;
    }
    
    public ObjectSetModel<OmeaObjectId> getTasks()
    {
        return tasks;
    }
    
    public ObjectUsagesViewer(PalioEnvironment env)
    {
        pages = new SimpleSetModel(env.context(),
                                   Queries.none(PalioMetaData.pages()));
        tasks = new SimpleSetModel(env.context(),
                                   Queries.none(PalioMetaData.tasks()));
        // Pages come first, sorted ascending by code, followed by tasks sorted ascending by name.
        CompoundListModel<OmeaObjectId> list = new CompoundListModel<OmeaObjectId>(new ObjectListModel[] {
            new SetBasedListModel(pages, env.pages.attribute("code"), Comparators.default_ascending),
            new SetBasedListModel(tasks, env.tasks.attribute("name"), Comparators.default_ascending)
        });
        final JList jList = new JList(SwingModels.createList(list, null));
        final ObjectTransferModel content = env.cachedPresentationForList(new String[] { "pages", "tasks" });

        jList.setCellRenderer(env.cachedGlobalListRenderer());

        // Combines the environment's cached presentation for pages and tasks with the list's own
        // transfer model; errors from this combined model are the ones shown on the pane.
        final ObjectTransferModel allTransfers =
                OmeaModels.compoundTransferModels(new ObjectTransferModel[] { content, list });

        ListSelector refersSelector =
                new ListSelector(jList, 
                                 new ObjectTransferBorder(new JScrollPane(jList), allTransfers),
                                 list,
                                 null);
        refersSelector.setPopupHandler(new SelectorPopupHandler()
        {
            // A double-click opens the entry through navigation; anything that is not an
            // OmeaObjectId is ignored.
            public void performDoubleClick(Object object)
            {
                if (object instanceof OmeaObjectId)
                    Navigation.showItem(env.getSession(),
                                        (OmeaObjectId)object);
            }
        });

        pane = refersSelector.getPane();
        Messages.showTransferErrors(pane, allTransfers);
    }
    
    /**
     * Nothing to discard: the viewer holds no edits of its own.
     */
    public void cancelEditing() {}

    public Component getPane()
    {
        return pane;
    }


    /**
     * A page matches when its body attribute references the item, and a task matches when its
     * object attribute does. A null item or one from another pool empties both lists instead.
     */
    public void startEditing(Object item)
    {
        if (item != null &&
            ((OmeaObjectId)item).getPool().getId().equals("objects"))
        {
            
            // set pages
            pages.setFilter(
                            Queries.refAccess(PalioMetaData.getInstance().getPool("pages"),
                                              "body",
                                              (OmeaObjectId)item));
            tasks.setFilter(Queries.refAccess(PalioMetaData.getInstance().getPool("tasks"),
                                              "object",
                                              (OmeaObjectId)item));
        }
        else
        {
            pages.setEmptyFilter();
            tasks.setEmptyFilter();
        }
    }

    /**
     * Same effect as startEditing(null).
     */
    public void stopEditing()
    {
        pages.setEmptyFilter();
        tasks.setEmptyFilter();
    }

}
