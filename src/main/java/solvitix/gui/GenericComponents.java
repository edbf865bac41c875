/*
 * Builds the common Swing pieces for browsing object sets: list and table selectors, cascade
 * selectors, selector and editor splits, and selection panes with small toolbars. Each selector
 * factory wraps a sorted SetBasedListModel in a scroll pane inside an ObjectTransferBorder. That
 * border watches one compound transfer model made from the list and its content model, so loading
 * and errors are shown for both together. The createSelectionPane overloads are where the table
 * factories end: they decide whether a create action is enabled and hand the actions to
 * MenuFactory for the top bar. genericCascadeHandler keeps a detail set filtered by the master
 * selection and follows the shared facilities preference.
 */
package solvitix.gui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.table.TableColumn;

import solvitix.main.ModuleManager;
import solvitix.modules.projects.ProjectManager;
import solvitix.project.Session;
import solvitix.types.palio.PalioEnvironment;
import solvitix.util.DefaultActionLocale;
import solvitix.util.Disposal;
import solvitix.util.Language;

import palio.application.editors.Editors;
import palio.application.gui.Borders;
import palio.application.gui.CommonTable;
import palio.application.gui.ObjectTransferBorder;
import palio.application.session.OmeaEnvironment;
import palio.application.session.OmeaType;
import palio.application.util.ActionBuilder;
import palio.application.util.CommonsLanguage;
import palio.application.util.FormSetup;
import palio.application.util.Messages;
import palio.application.util.Utils;

import torn.dynamic.Factory;
import torn.gui.ExtendedAction;
import torn.gui.GUIUtils;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.functions.OmeaFunctions;
import torn.omea.framework.functions.Reference;
import torn.omea.framework.models.DefaultContentModel;
import torn.omea.framework.models.OmeaModels;
import torn.omea.framework.models.OmeaObjectSetModel;
import torn.omea.framework.queries.Queries;
import torn.omea.gui.Comparators;
import torn.omea.gui.editors.Editor;
import torn.omea.gui.models.ObjectContentModel;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ObjectTransferModel;
import torn.omea.gui.models.ObjectTransferState;
import torn.omea.gui.models.lists.SetBasedListModel;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.gui.models.sets.ObjectSetModel;
import torn.omea.gui.models.sets.SimpleSetModel;
import torn.omea.gui.models.trees.ObjectTreeModel;
import torn.omea.gui.selectors.CascadeSelector;
import torn.omea.gui.selectors.ListSelector;
import torn.omea.gui.selectors.Selector;
import torn.omea.gui.selectors.SelectorPopupHandler;
import torn.omea.gui.selectors.TableSelector;
import torn.omea.gui.swing.ColumnsConfiguration;
import torn.omea.gui.swing.SwingFactory;
import torn.omea.gui.swing.SwingModels;
import torn.prefs.PreferenceChangeEvent;
import torn.prefs.PreferenceChangeListener;
import torn.prefs.Preferences;
import torn.util.Disposables;
import torn.util.Function;
import torn.util.Property;
import torn.util.ResourceManager;
import torn.util.VetoException;

public class GenericComponents
{
	// +------------------------------------------------------------------------------------------------+
	// |   Preferencje
	// +------------------------------------------------------------------------------------------------+
	
	public static final Preferences		facilitiesPreferences			= Preferences.getGlobalInstance().node( "/gui/facilities" );
	/**
	 * Boolean key under facilitiesPreferences. When unset it is read as true, so picking a type
	 * also shows items of its descendant types.
	 */
	public static final String			SELECTING_TYPE_SELECTS_SUBTYPES	= "selecting-type-selects-subtypes";
	
	// +------------------------------------------------------------------------------------------------+
	// |   GenericComponents
	// +------------------------------------------------------------------------------------------------+
	
	public static CascadeSelector.CascadeHandler genericCascadeHandler( final PalioEnvironment context, final SimpleSetModel details, Disposables disposables )
	{
		// Resolves each detail object's "type" reference. Filtering uses it to compare details
		// with the master, and adjustMasterSelector uses it to find the master for a chosen
		// detail.
		final Reference detailToMaster = OmeaFunctions.path( details.getPool(), "type" );

		// Handler is both the cascade logic and a preference listener, so switching the subtypes
		// preference refilters the open view at once.
		class Handler implements CascadeSelector.CascadeHandler, PreferenceChangeListener
		{
			/**
			 * Last master passed to adjustDetailSelector. preferenceChange reapplies the filter
			 * for it, since that event carries no selection.
			 */
			Object	lastMasterItem;

			public boolean willDetailSelectionChange( CascadeSelector selector, Object oldMasterItem, Object newMasterItem )
			{
				// Always true, so the cascade never treats a master change as leaving the detail
				// selection alone.
				return true;
			}

			public void adjustMasterSelector( CascadeSelector selector, Object newDetailItem )
			{
				try
				{
					// Selecting a detail moves the master to that detail's type. Non-id items are
					// ignored, and a vetoed master change is dropped silently.
					if( newDetailItem instanceof OmeaObjectId )
						selector.getMasterSelector().setSelectedItem(
								detailToMaster.getResult( context.context(), ( OmeaObjectId ) newDetailItem ));
				}
				catch( OmeaException e )
				{
					Messages.showErrorMessage( e );
				}
				catch( VetoException e )
				{
				}
			}

			public void preferenceChange( PreferenceChangeEvent e ) 
			{
				updateDetailView( lastMasterItem );
			}

			public void adjustDetailSelector( CascadeSelector selector, Object newMasterItem )
			{
				lastMasterItem = newMasterItem;
				updateDetailView( newMasterItem );
			}

			private void updateDetailView( final Object newMasterItem )
			{
				// A null or non-id master leaves the current filter in place rather than clearing
				// it.
				if( newMasterItem instanceof OmeaObjectId )
				{
					if( facilitiesPreferences.getBoolean( SELECTING_TYPE_SELECTS_SUBTYPES, true ))
					{
						final ObjectTreeModel tree = context.types.treeModel();
						
						Runnable selectDescendants = new Runnable(){ public void run()
						{
							// This runs only after the type tree has loaded, so the descendant set
							// is complete. If the tree has gone back to WAITING, the runnable
							// queues itself again. Any other state leaves the filter unchanged.
							Collection ids = OmeaModels.getAllDescendants( tree, newMasterItem );
							ObjectTransferState state = tree.getObjectTransferState();
							if( state == ObjectTransferState.READY )
								details.setFilter( Queries.refAccessOneOf( detailToMaster, ids ));
							else
								if( state == ObjectTransferState.WAITING )
									OmeaModels.invokeWhenReady( tree, this, null );
						}};
						
						// The first pass is also deferred, because the tree model may still be
						// transferring when the master changes.
						OmeaModels.invokeWhenReady( tree, selectDescendants, null );
					}
					else
						details.setFilter( Queries.refAccess( detailToMaster, ( OmeaObjectId ) newMasterItem ));
				}
			}
		}

		Handler handler = new Handler();
		// The disposal goes into the caller's Disposables, so the preference listener is removed
		// when that owner is disposed.
		disposables.add(
			Disposal.addPreferenceChangeListenerAndCreateDisposal( facilitiesPreferences,
						SELECTING_TYPE_SELECTS_SUBTYPES, handler ));
		return handler;
	}

	public static void expandAllAfterFirstExposition( final JTree tree, final ObjectTransferModel transfer )
	{
		Runnable whenReady = new Runnable(){ public void run() { GUIUtils.expandAll( tree );	}};
		
		// A tree already on screen is expanded once its model is ready. Otherwise expansion waits
		// until the tree is first shown.
		if( tree.isShowing() )
			OmeaModels.invokeWhenReady( transfer, whenReady , null );
		else
			tree.addAncestorListener( new AncestorListener()
			{
				public void ancestorAdded( AncestorEvent event )
				{
					// Removing itself first makes the listener one-shot, so later re-showings do
					// not expand the tree again and undo the user's collapses.
					tree.removeAncestorListener( this );
					OmeaModels.invokeWhenReady( transfer, whenReady , null );
				}
	
				public void ancestorRemoved( AncestorEvent event )
				{
				}
	
				public void ancestorMoved( AncestorEvent event )
				{
				}
			} );
	}
	
	public static ListSelector createDefaultListSelector( PalioEnvironment env, ObjectSetModel<OmeaObjectId> items, boolean autoSelectionEnabled )
	{
		AbstractPresentation<OmeaObjectId> content = env.cachedGlobalPresentationForList();
		// Items are sorted ascending by the title that the cached global presentation extracts.
		SetBasedListModel<OmeaObjectId> list = new SetBasedListModel( items, content.extractTitle(), Comparators.default_ascending );
		JList jList = SwingFactory.createList( list, content );
		// Combines the presentation and list transfers, so the border and error reporting cover
		// both the loading of members and the loading of their titles.
		ObjectTransferModel allTransfers = OmeaModels.compoundTransferModels( new ObjectTransferModel[] { content, list } );
		ListSelector<OmeaObjectId> selector = new ListSelector( jList,
			new ObjectTransferBorder( new JScrollPane( jList ), allTransfers ), list, items );
		Messages.showTransferErrors( selector.getPane(), allTransfers );
		selector.setAutoSelectionEnabled( autoSelectionEnabled );
		return selector;
	}

	public static CascadeSelector createVerticallySplitCascadeSelector( Selector masterSelector, Selector detailSelector,
																			CascadeSelector.CascadeHandler cascadeHandler )
	{
		return new CascadeSelector( masterSelector, detailSelector, cascadeHandler )
		{
			protected JComponent createPane( Selector masterSelector, Selector detailSelector )
			{
				// Master above, detail below, with 0.6 of the height given to the master.
				JSplitPane pane = Utils.createVerticalSplit( masterSelector.getPane(), detailSelector.getPane(), 0.6f );
				pane.setBorder( Borders.empty );
				return pane;
			}
		};
	}

	public static Container createSelectorEditorPane( Selector selector, Editor editor, float splitPosition )
	{
		// Connected before the split is built, so the editor follows the selector's selection from
		// the start.
		Editors.connectSelectorToEditor( editor, selector );
		JSplitPane mainSplit = Utils.createHorizontalSplit( selector.getPane(), editor.getPane(), splitPosition );
		mainSplit.setPreferredSize( new Dimension( 800, 600 ) );
		return mainSplit;
	}

	public static Selector<OmeaObjectId> createSelectionPane( OmeaEnvironment env, Selector<OmeaObjectId> selector, String name,
			OmeaObjectSetModel items, Action createItemAction, boolean readOnly )
	{
		DefaultActionLocale locale = new DefaultActionLocale( items.getPool().getId() );
		// Read-only panes get no left toolbar (null skips it in appendSmallTopMenu), so they have
		// neither create nor delete. Refresh is always on the right. Action texts come from a
		// locale keyed by the pool id.
		return MenuFactory.appendSmallTopMenu( selector, name, readOnly ? null : new Object[]
		{ createItemAction, ActionBuilder.action_delete_selected( selector, env, locale ) }, new Object[]
		{ ActionBuilder.defaultRefreshAction( items ) } );
	}

	public static Selector createSelectionPane( OmeaEnvironment context, Selector selector, String name,
			OmeaObjectSetModel items, Selector enableCreateItemActionIfSomethingSelected, Function createItemActionImpl, boolean readOnly )
	{
		Action createItemAction = ActionBuilder.action_create( selector, createItemActionImpl, new DefaultActionLocale( items.getPool().getId() ));

		// With a master, creating is possible only while the master has a selection. Without one,
		// the action is enabled permanently. readOnly still hides it downstream.
		if( enableCreateItemActionIfSomethingSelected != null )
			ActionBuilder.enableWhenItemSelected( enableCreateItemActionIfSomethingSelected, createItemAction );
		else
			createItemAction.setEnabled( true );
		
		return createSelectionPane( context, selector , name, items, createItemAction, readOnly);
	}

	public static SelectorPopupHandler<OmeaObjectId> createShowElementHistoryPopupHandler( final Session session, final Selector<OmeaObjectId> selector )
	{
		return new SelectorPopupHandler<OmeaObjectId>()
		{
			private JPopupMenu cachedMenu = null; 

			public JPopupMenu createMenuForObject( OmeaObjectId object, Point location )
			{
				// The menu is built on the first request and reused for every later object. Its
				// action reads the selector's current selection when clicked, not the object
				// passed here.
				if(cachedMenu == null)
				{
					cachedMenu = new JPopupMenu();
					cachedMenu.add( createShowElementHistoryMenuItem( session, selector ) );
				}
				return cachedMenu;
			}
		};
	}

	public static JMenuItem createShowElementHistoryMenuItem( final Session session, final Selector<OmeaObjectId> selector )
	{
		Action showElementHistory = new ExtendedAction( Language.getText( "designer-history.show-object-history"  ),
															new Property( "MenuItemIcon", ResourceManager
																	.getIcon( "small/binocular.gif" ) ),
															new Property( "SmallIcon", ResourceManager
																	.getIcon( "small/binocular.gif" ) ) ) 
		{
			public void actionPerformed( ActionEvent e )
			{
				OmeaObjectId selection = selector.getSelectedItem();
				// The action is also disabled while nothing is selected, but the null check covers
				// a click that races a selection change.
				if(selection != null)
					((ProjectManager) ModuleManager.openModule( session, "PROJECT_MANAGER" )).showElementHistory( selection );
			}
		};
		ActionBuilder.enableWhenItemSelected(selector, showElementHistory);
		return GUIUtils.createMenuItem(showElementHistory);
	}
	
	public static TableSelector<OmeaObjectId> createTableSelector( Session session, OmeaObjectSetModel items,
			ObjectContentModel content, ColumnsConfiguration columns, ObjectFunctionModel<OmeaObjectId, ?> sortBy,
			boolean autoSelectionEnabled, boolean multipleSelectionEnabled, boolean readOnly )
	{
		// Rows are sorted ascending by the sortBy function.
		SetBasedListModel<OmeaObjectId> list = new SetBasedListModel( items, sortBy, Comparators.default_ascending );
		CommonTable table = new CommonTable( SwingModels.createSortableTable( list, content, columns ), false );
		ObjectTransferModel allTransfers = OmeaModels.compoundTransferModels( new ObjectTransferModel[] { content, list } );
		ObjectTransferBorder pane = new ObjectTransferBorder( new JScrollPane( table ), allTransfers );
		TableSelector<OmeaObjectId> selector = new TableSelector( table, pane, list, items );
		selector.setAutoSelectionEnabled( autoSelectionEnabled );
		selector.setMultipleSelectionEnabled( multipleSelectionEnabled );
		Messages.showTransferErrors( selector.getPane(), allTransfers );
		// Read-only tables get no history popup at all.
		if(!readOnly)
			selector.setPopupHandler(createShowElementHistoryPopupHandler( session, selector ));
		return selector;
	}

	public static TableSelector<OmeaObjectId> createPalioTableSelector( PalioEnvironment env, OmeaObjectSetModel items,
			boolean autoSelectionEnabled, boolean multipleSelectionEnabled, boolean readOnly )
	{
		OmeaType type = env.getType( items.getPool() );
		DefaultContentModel<OmeaObjectId> content = new DefaultContentModel( items.getSpace() );
		// Key as Long gives the "id" slot. Then environment-specific columns are added, then
		// "name". The same key is also used as the sort function below.
		content.add( "id", type.key( Long.class ) );
		env.putTableColumns( content, type );
		content.add( "name", type.attribute( "name" ) );
		
		ColumnsConfiguration columns = new ColumnsConfiguration( new ColumnsConfiguration.Column[] {
			new ColumnsConfiguration.Column("id", "ID"),
			new ColumnsConfiguration.Column("name", CommonsLanguage.getText("generics.name")) });

		// Both optional columns are inserted at index 1, so the later one ends in front. With both
		// slots the order is id, flag, code, name. With only code it is id, code, name.
		if(content.containsSlot("code")) columns.insertColumn(1, new ColumnsConfiguration.Column("code", CommonsLanguage.getText("generics.code")));
		if(content.containsSlot("flag")) columns.insertColumn(1, new ColumnsConfiguration.Column("flag", "[I]"));
		
		TableSelector<OmeaObjectId> selector = createTableSelector( env.getSession(), items, content, columns, type.key( Long.class ),
				autoSelectionEnabled, multipleSelectionEnabled, readOnly );

		JTable table = selector.getControl();

		// Column 0 is id: narrow, and never wider than 80.
		TableColumn column = table.getColumnModel().getColumn( 0 );
		column.setPreferredWidth( 40 );
		column.setMaxWidth( 80 );
		
		// Only when "flag" exists is it at index 1, by the insertion order above. It is then
		// pinned to 20 pixels.
		if (content.containsSlot("flag")) {
			column = table.getColumnModel().getColumn(1);
			column.setPreferredWidth( 20 );
			column.setMaxWidth( 20 );
		}
		
		return selector;
	}

	public static Selector createPalioTableSelectionPane( String name, PalioEnvironment context, OmeaObjectSetModel items,
														Selector masterSelector, Function selectorStyle,
														Function createItemActionImpl, boolean readOnly )
	{
		TableSelector selector = createPalioTableSelector( context, items, true, true, readOnly );
		// The optional style hook runs on the bare table selector, before the top menu wraps its
		// pane.
		if( selectorStyle != null )
			selectorStyle.invoke( selector );
		return createSelectionPane( context, selector , name, items, masterSelector, createItemActionImpl, readOnly);
	}
	
	public static Selector createPalioTableSelectionPane( PalioEnvironment context, String name, OmeaObjectSetModel items,
			final Factory formFactory, FormSetup formSetup, Selector masterSelector, Function selectorSetup, boolean readOnly )
	{
		final String itemType = items.getPool().getId();
		TableSelector<OmeaObjectId> baseSelector = createPalioTableSelector( context, items, true, true, readOnly );
		if( selectorSetup != null )
			selectorSetup.invoke( baseSelector );
		Action createItemAction = ActionBuilder.action_create_form( baseSelector, itemType, context, formFactory,
														null, formSetup, new DefaultActionLocale( itemType ));

		// With a master and not read-only, creating follows the master's selection. With no master
		// it is enabled. Read-only always ends disabled, whichever branch ran.
		if( masterSelector != null )
		{
			if(!readOnly)
				ActionBuilder.enableWhenItemSelected( masterSelector, createItemAction );
		}else
			createItemAction.setEnabled( true );

		if(readOnly)
			createItemAction.setEnabled( false );
		
		return createSelectionPane( context, baseSelector , name, items, createItemAction, readOnly);
	}
	
	public static Selector<OmeaObjectId> createGenericTableSelectionPane( Session session, OmeaEnvironment context, String name,
			OmeaObjectSetModel items, ObjectContentModel<OmeaObjectId> content,	ColumnsConfiguration columns, ObjectFunctionModel<OmeaObjectId, ?> sortBy,
			final Function createItem, boolean readOnly )
	{
		final String itemType = items.getPool().getId();
		TableSelector<OmeaObjectId> baseSelector = createTableSelector( session, items, content, columns, sortBy, true, true, readOnly );
		Action createItemAction = ActionBuilder.action_create( baseSelector , createItem, new DefaultActionLocale( itemType ));
		// Always enabled here. Read-only mode removes the action from the toolbar instead of
		// disabling it.
		createItemAction.setEnabled( true );

		return createSelectionPane( context, baseSelector , name, items, createItemAction, readOnly);
	}
	
}
