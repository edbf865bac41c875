/*
 * Builds the designer history browser: a pane of filters on top and a sortable table of matching
 * history records below. createSelector turns the filters (date, user, patch, object or type) into
 * a live query on a set model, and always leaves out records whose objectPool is "object tags" or
 * "media contents". The object column maps each record's stored pool name and string ID back to an
 * object id in that pool. createSelector stores the filter pane and the object filter in fields
 * that showObjectHistory later drives, so showObjectHistory has an effect only after
 * createSelector has run.
 */
package solvitix.modules.projects;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import solvitix.gui.MenuFactory;
import solvitix.types.palio.DesignerUsers;
import solvitix.types.palio.PalioEnvironment;
import solvitix.types.palio.PalioType;
import solvitix.util.Language;

import palio.application.filters.Filter;
import palio.application.filters.FilterPane;
import palio.application.filters.ReferenceFilter;
import palio.application.filters.TimestampFilter;
import palio.application.gui.CommonTable;
import palio.application.gui.ObjectTransferBorder;
import palio.application.gui.Swing;
import palio.application.util.ActionBuilder;
import palio.application.util.CommonsLanguage;
import palio.application.util.Messages;
import palio.services.designer.PalioMetaData;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;
import torn.omea.framework.core.Query;
import torn.omea.framework.core.std.PairPool;
import torn.omea.framework.core.std.SimplePool;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.errors.OmeaObjectDoesNotExistException;
import torn.omea.framework.errors.OmeaObjectUnavailableException;
import torn.omea.framework.functions.AccessionTracer;
import torn.omea.framework.functions.Attribute;
import torn.omea.framework.functions.OmeaFunctionModel;
import torn.omea.framework.functions.OmeaFunctions;
import torn.omea.framework.functions.OmeaIdFunction;
import torn.omea.framework.models.DefaultContentModel;
import torn.omea.framework.models.OmeaModels;
import torn.omea.framework.queries.Queries;
import torn.omea.gui.Comparators;
import torn.omea.gui.ComponentFactory;
import torn.omea.gui.functions.OmeaPoolFunctionGenerator;
import torn.omea.gui.functions.StaticFunction;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ObjectTransferModel;
import torn.omea.gui.models.ResultUnavailableException;
import torn.omea.gui.models.Spaces;
import torn.omea.gui.models.lists.SetBasedListModel;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.gui.models.presentation.ObjectPresentation;
import torn.omea.gui.models.sets.SimpleSetModel;
import torn.omea.gui.selectors.ListSelector;
import torn.omea.gui.selectors.Selector;
import torn.omea.gui.selectors.TableSelector;
import torn.omea.gui.swing.ColumnsConfiguration;
import torn.omea.gui.swing.SwingModels;

public class DesignerHistory extends PalioType
{
    /**
     * Vytvoří nový typ pro správu historie designeru.
     */
    public DesignerHistory(PalioEnvironment environment)
    {
        super(environment, "designer-history");
    }
    
    /**
     * No presentation is provided for this type, in either tree or list form.
     */
    public AbstractPresentation<OmeaObjectId> createPresentation(boolean tree)
    {
        return null;
    }
    
    /**
     * Vytvoří filtr pro uživatele, jehož aktivita je hledána.
     */
    private Filter createUserFilter()
    {
        DesignerUsers users = environment().designerUsers;
        ObjectPresentation<OmeaObjectId> usersPresentation =
            users.cachedPresentationForList();
        // The list shows all designer users, titled and iconed by the same cached presentation
        // that the renderer uses.
        JList jList = new JList(SwingModels.createList(users.getList(),
            usersPresentation));
        jList.setCellRenderer(SwingModels.createListRenderer(usersPresentation));
        // Both the user list and its presentation can report transfer errors, so they are combined
        // and shown together on the selector pane below.
        ObjectTransferModel allTransfers = OmeaModels.compoundTransferModels(
            new ObjectTransferModel[]{users.getList(), usersPresentation});
        
        ListSelector selector = new ListSelector(jList,
            new ObjectTransferBorder(new JScrollPane(jList), allTransfers),
            users.getList(), environment().designerUsers.all());
        
        Messages.showTransferErrors(selector.getPane(), allTransfers);
        // Multiple selection lets one filter match the activity of several users at once.
        selector.setAutoSelectionEnabled(false);
        selector.setMultipleSelectionEnabled(true);
        
        return new ReferenceFilter(pool(), "user",
            Language.getText("designer-history.user"),
            Language.getText("designer-history.only-users"), selector);
    }
    
    /**
     * Vytvoří výběrový panel pro historii.
     * <p>
     * Obsahuje filtry na datum, uživatele, patch a objekt; záznamy
     * o štítcích objektů a obsahu medií jsou vynechány.
     */
    public Selector createSelector()
    {
        // The objectPool attribute is used both by the static exclusion query and by
        // RedirectedObject when it resolves a record's target object.
        Attribute omea_objectPool = OmeaFunctions.attribute(pool(), "objectPool");
        // Kept in a field so that showObjectHistory can later set its object and make it the
        // active filter.
        objectSelectionFilter = new ObjectHistoryFilter(environment(),
            Language.getText("designer-history.object"));
        allFilters = new FilterPane(new Filter[] {
            new TimestampFilter(pool(), "operationDate", null,
                Language.getText("designer-history.operationDate")),
            createUserFilter(),
            new ReferenceFilter(pool(), "patch",
                Language.getText("designer-history.patch"),
                Language.getText("designer-history.only-patches"),
                environment().patches.createSelector(false)),
            objectSelectionFilter,
        });
        allFilters.getLeftPane().setBorder(new TitledBorder(
            CommonsLanguage.getText("filters")));
        // These exclusions apply to every query, whatever the user chooses in the filter pane.
        final Query staticPartOfQuery = Queries.and(
            Queries.not(Queries.isEqual(omea_objectPool,
                OmeaFunctions.fixed("object tags"))),
            Queries.not(Queries.isEqual(omea_objectPool,
                OmeaFunctions.fixed("media contents"))));
        
        // The model starts with a query that matches nothing; only the change listener below gives
        // it a real filter.
        final SimpleSetModel items = new SimpleSetModel(context(),
            Queries.none(pool()), 500, true, false);
        allFilters.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                Query filter = allFilters.getQuery();
                // getQuery gives null when no filter is active, and then only the static
                // exclusions apply; otherwise both must hold, e.g. a chosen user plus "objectPool
                // is not object tags" and "objectPool is not media contents".
                items.setFilter((filter != null)?
                    Queries.and(staticPartOfQuery, filter) : staticPartOfQuery);
            }
        });

        DefaultContentModel<OmeaObjectId> content = new DefaultContentModel(
            Spaces.omeaPool(pool()));
        OmeaPoolFunctionGenerator generator = new OmeaPoolFunctionGenerator(
            pool(), context());
        OmeaFunctionModel omea_objectID = OmeaFunctions.attribute(pool(),
            "objectID");
        content.add("operationDate", attribute("operationDate"));
        // The raw operationType value picks a localized text: a value X is looked up under the key
        // designer-history.operationType-X.
        final ObjectFunctionModel operationTypeFunction = attribute("operationType");
        content.add("operationType", new StaticFunction(Spaces.omeaPool(pool()),
            Spaces.string())
        {
            public Object getResult(Object object)
                throws ResultUnavailableException
            {
                return Language.getText("designer-history." +
                    "operationType-" + operationTypeFunction.getResult(object));
            }
        });
        // Maps a history record to the object it describes; only the three-argument
        // getCachedResult resolves anything, while the other lookup, update, toString and
        // result-pool methods throw UnsupportedOperationException.
        class RedirectedObject implements OmeaIdFunction
        {
            public Class getResultClass()
            {
                return OmeaObjectId.class;
            }
            
            /**
             * Builds the pool's key by calling its key class's public String constructor through
             * reflection; any reflection or lookup failure propagates as a Throwable to the
             * caller's catch.
             */
            private OmeaObjectId idForPool(SimplePool pool, String id)
                throws Throwable
            {
                return pool.getObjectId(pool.getKeyClass().getConstructor(
                    String.class).newInstance(id));
            }
 
            public Object getCachedResult(OmeaContext context, 
                OmeaObjectId objectId, AccessionTracer accessionTracer) 
                throws OmeaObjectUnavailableException, 
                OmeaObjectDoesNotExistException
            {
                // Both values are read with the cached lookup and the caller's tracer, so the
                // conversion depends only on these two stored strings.
                String pool = (String)omea_objectPool.getCachedResult(context,
                    objectId, accessionTracer);
                String ID = (String)omea_objectID.getCachedResult(context,
                    objectId, accessionTracer);
                
                // The pool name stored in the record is looked up in the shared metadata to find
                // the pool the object lives in.
                OmeaPool poolObj = PalioMetaData.getInstance().getPool(pool);
                if (poolObj instanceof SimplePool)
                    try
                    {
                        return idForPool((SimplePool)poolObj, ID);
                    }
                    catch (Throwable e)
                    {
                        // On any failure the error is shown to the user and null is returned as
                        // the object.
                        Messages.showErrorMessage(e);
                        return null;
                    }
                else
                {
                    // A pair pool's ID holds two keys separated by ':', e.g. "12:7" yields left
                    // key "12" and right key "7"; any parts after the second are ignored, and an
                    // ID without ':' fails with an index error that the catch below handles.
                    String[] IDs = ID.split(":");
                    try
                    {
                        return ((PairPool)poolObj).getObjectId(
                            idForPool((SimplePool)((PairPool)poolObj).
                                getLeftPool(), IDs[0]),  
                            idForPool((SimplePool)((PairPool)poolObj).
                                getRightPool(), IDs[1]));
                    }
                    catch (Throwable e)
                    {
                        Messages.showErrorMessage(e);
                        return null;
                    }
                }
            }
            
            public Object getResult(OmeaContext omeaContext, 
                OmeaObjectId objectId, AccessionTracer accessionTracer) 
                throws OmeaException
            {
                throw new UnsupportedOperationException();
            }
  
            public boolean canBeUpdated()
            {
                return false;
            }

            public Object getCachedResult(OmeaContext omeaContext, 
                OmeaObjectId objectId) throws OmeaObjectUnavailableException
            {
                throw new UnsupportedOperationException();
            }

            public Object getResult(OmeaContext omeaContext, 
                OmeaObjectId objectId) throws OmeaException
            {
                throw new UnsupportedOperationException();
            }
  
            public void updateResult(OmeaContext omeaContext, 
                OmeaObjectId objectId, Object object) throws OmeaException
            {
                throw new UnsupportedOperationException();
            }

            public String toString()
            {
                throw new UnsupportedOperationException();
            }

            /**
             * The function is defined over designer history records, the pool that the table rows
             * come from.
             */
            public OmeaPool getPool()
            {
                return PalioMetaData.designerHistory();
            }

            public OmeaPool getResultPool()
            {
                throw new UnsupportedOperationException();
            }
        };
        // The generator turns the hand-written function into a column function that the content
        // model can use.
        content.add("object", generator.convert(new RedirectedObject()));
        
        content.add("patch", reference("patch"));
        content.add("user", reference("user"));
        // "object" is bound to two columns, one titled object and one titled view, giving six
        // columns with indexes 0 to 5.
        ColumnsConfiguration columns = new ColumnsConfiguration(
            new ColumnsConfiguration.Column[] {
            new ColumnsConfiguration.Column("operationDate",
                Language.getText("designer-history.operationDate")),
            new ColumnsConfiguration.Column("operationType",
                Language.getText("designer-history.operationType")),
            new ColumnsConfiguration.Column("object",
                Language.getText("designer-history.object")),
            new ColumnsConfiguration.Column("object",
                Language.getText("designer-history.view")),
            new ColumnsConfiguration.Column("patch",
                Language.getText("designer-history.patch")),
            new ColumnsConfiguration.Column("user",
                Language.getText("designer-history.user")),
            });
        // Rows are ordered by their Long key, highest first.
        SetBasedListModel list = new SetBasedListModel(items,
            key(Long.class), Comparators.default_descending);

        CommonTable table = new CommonTable(SwingModels.createSortableTable(list,
            content, columns), false)
        {
            // The view, patch and user columns (indexes 3 to 5) get the shared global renderer;
            // the guard skips this while the model has fewer than six columns, so the fixed
            // indexes are never out of range.
            public void createDefaultColumnsFromModel()
            {
                super.createDefaultColumnsFromModel();
                if (getColumnCount() < 6) return;
                getColumnModel().getColumn(3).setCellRenderer(
                    DesignerHistory.this.environment().cachedGlobalTableRenderer());
                getColumnModel().getColumn(4).setCellRenderer(
                    DesignerHistory.this.environment().cachedGlobalTableRenderer());
                getColumnModel().getColumn(5).setCellRenderer(
                    DesignerHistory.this.environment().cachedGlobalTableRenderer());
            }
        };
        // Transfer errors from both the column functions and the row list are shown on the same
        // pane.
        ObjectTransferModel allTransfers = OmeaModels.compoundTransferModels(
            new ObjectTransferModel[] { content, list });
        ObjectTransferBorder pane = new ObjectTransferBorder(
            new JScrollPane(table), allTransfers);
        TableSelector selector = new TableSelector(table, pane, list,
            items);
        Messages.showTransferErrors(selector.getPane(), allTransfers);

        // The small top menu adds a refresh action that reloads the items set model.
        Selector menuSelector = MenuFactory.appendSmallTopMenu(selector,
            Language.getText("designer-history.title"), null, new Object[] {
            ActionBuilder.defaultRefreshAction(items),
        });

        // The table pane is replaced by a vertical split, with the filters above and the titled
        // table below.
        return ComponentFactory.replaceSelectorPane(menuSelector,
            Swing.splitVertical(allFilters.getPane(), menuSelector.getPane()));
    }
    
    /**
     * Both stay null until createSelector runs, and each later call replaces them, so
     * showObjectHistory always drives the most recently built browser.
     */
    private FilterPane allFilters = null;
    private ObjectHistoryFilter objectSelectionFilter = null;
    
    /**
     * Do pohledu do historie se nastaví aktuální objekt <code>id</code>.
     */
    public void showObjectHistory(OmeaObjectId id)
    {
        // Clearing comes first so that only the object criterion set next remains; each step
        // checks for null because createSelector may not have run yet.
        if (allFilters != null) allFilters.clear();
        if (objectSelectionFilter != null) objectSelectionFilter.setObject(id);
        if (allFilters != null)
        {
            // Making the object filter active and flushing lets the query built from the new
            // object reach the listener that updates the table.
            allFilters.setActiveFilter(objectSelectionFilter);
            allFilters.flush();
        }
    }
}
