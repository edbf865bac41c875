/*
 * Provides a shared Swing front end for the workspace's sessions: a toolbar action whose icon
 * reflects one session's connection state, a frame listing all sessions with per-session popup
 * menus, and a frame for opening new connections. All state is static and shared by every action
 * instance: the session set model, its list selector, the cached popup menus and both frames, each
 * built once on first use. Sessions enter and leave the list through a workspace listener
 * registered in initialize, and the selector and the session presentation repaint rows as
 * connection events arrive. initialize must run before the connections frame is shown, since that
 * frame reuses the selector, and getSessionsAction is the call that runs it.
 */
package solvitix.modules.start;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import solvitix.Application;
import solvitix.project.Session;
import solvitix.project.UserManager;
import solvitix.util.Language;

import palio.application.Home;
import palio.application.gui.Borders;
import palio.application.session.CommonSession;
import palio.application.session.SessionListener;
import palio.application.session.WorkspaceListener;
import palio.application.session.WorkspaceManager;
import palio.application.util.ActionBuilder;
import palio.application.util.CommonsLanguage;
import palio.application.util.ErrorTranslator;
import palio.application.util.Utils;

import torn.debug.BugReport;
import torn.dynamic.MethodInvocation2;
import torn.dynamic.StaticInvocation;
import torn.gui.ExtendedAction;
import torn.gui.GUIUtils;
import torn.gui.GenericAction;
import torn.omea.gui.Comparators;
import torn.omea.gui.models.ResultUnavailableException;
import torn.omea.gui.models.Spaces;
import torn.omea.gui.models.lists.SetBasedListModel;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.gui.models.sets.StaticSetModel;
import torn.omea.gui.selectors.ListSelector;
import torn.omea.gui.selectors.SelectedObjectListener;
import torn.omea.gui.selectors.SelectorPopupHandler;
import torn.omea.gui.swing.SwingFactory;
import torn.util.GenericActionListener;
import torn.util.Property;
import torn.util.ResourceManager;

public class SessionsPane { 
	// ----------------------------------------------------------------------------------------------------------------
	private static StaticSetModel<CommonSession> sessions;
	/**
	 * Created by initialize and embedded in the connections frame; the popup menus read its
	 * selection to decide which session they act on.
	 */
	private static ListSelector<CommonSession> sessionSelector;
	// ----------------------------------------------------------------------------------------------------------------
	public static class SessionAction extends ExtendedAction implements SessionListener {
		/**
		 * Session whose connection state drives this action's icon; null until setSession is
		 * called, which shows the unplugged icon.
		 */
		private Session session = null;
		// ---------------------------------------------------------------------
		public SessionAction() {
			super(
				new Property("Name", Language.getText("sessions.title")), 
				new Property("ShortDescription", Language.getText("sessions.description")), 
				new Property("SmallIcon", ResourceManager.getIcon("small/unplug.gif")),
				new Property("AcceleratorKey", KeyStroke.getKeyStroke(KeyEvent.VK_9, InputEvent.ALT_DOWN_MASK)));
		}
		// ---------------------------------------------------------------------
		public void actionPerformed(ActionEvent e) {
			// Depends on initialize having populated the static model, which getSessionsAction
			// ensures. With at least one session the list frame opens, otherwise the
			// new-connection frame opens directly.
			if (sessions.getObjectCount() != 0) {
				Component owner = (Component)e.getSource();
				Point location = owner.getLocation();
				// getLocation is relative to the parent, so it is converted through the parent to
				// screen coordinates. A button at (10, 0) inside a toolbar at screen (100, 50), 24
				// pixels high, places the frame at (110, 74), just below the button.
				SwingUtilities.convertPointToScreen(location, owner.getParent());
				showConnectionsDialog(location.x, location.y + owner.getHeight());
			} else {
				showNewConnectionDialog();
			}
		}
		// ---------------------------------------------------------------------
		private void updateSessionsActionIcon() {
			putProperty(new Property("SmallIcon", getIconForSession(session)));
		}
		// ---------------------------------------------------------------------
		public void sessionStarted(CommonSession project) { updateSessionsActionIcon(); }
		/**
		 * All four session events only refresh the icon, because getIconForSession reads the
		 * current state directly from the session.
		 */
		public void sessionFinished(CommonSession project) { updateSessionsActionIcon(); }
		
		public void connectionEstablished(CommonSession project) { updateSessionsActionIcon(); }
		public void connectionLost(CommonSession project, Exception cause) { updateSessionsActionIcon(); }
		
		public void setSession(Session session) {
			// setSession is meant to be called once per action; with assertions enabled a second
			// call fails here. The listener added below is never removed.
			assert this.session == null;
			
			this.session = session;
			if (session != null) {
				session.addSessionListener(this);
			}
			updateSessionsActionIcon();
		}
	}
	// ----------------------------------------------------------------------------------------------------------------
	public static SessionAction getSessionsAction() {
		// The first request builds the shared model and selector; later actions reuse them, so
		// every action sees the same session list.
		if (sessions == null) {
			initialize();
		}
		return new SessionAction();
	}
	// ----------------------------------------------------------------------------------------------------------------
	private static Icon getIconForSession(Session session) {
		// Checks run in order: no session or not connected gives the unplugged icon, a connected
		// session with a recorded error gives the caution icon, and only a connected, error-free
		// session gets the plug icon.
		if (session == null) {
			return ResourceManager.getIcon("small/unplug.gif");
		}
		if (!session.isConnected()) {
			return ResourceManager.getIcon("small/unplug.gif");
		}
		if (session.getConnectionError() != null) {
			return ResourceManager.getIcon("small/caution.gif");
		}
		return ResourceManager.getIcon("small/plug.gif");
	}
	// ----------------------------------------------------------------------------------------------------------------
	private static void initialize() {
		// The set starts empty and is filled only by the workspace listener below as sessions are
		// added.
		sessions = new StaticSetModel<CommonSession>(Spaces.javaClass(CommonSession.class));

		// Rows are ordered by title in ascending order, using the same presentation that supplies
		// icons, flags and hints.
		sessionSelector = SwingFactory.createListSelector(
			new SetBasedListModel<CommonSession>(sessions, sessionPresentation.extractTitle(), Comparators.default_ascending), 
			sessionPresentation);
		
		// One local handler serves the selector (selection and double-click), the workspace
		// (sessions added, removed, activated) and every listed session (connection events), so
		// the list and the workspace stay in step.
		class ActionHandler extends MouseAdapter implements SelectedObjectListener<CommonSession>, WorkspaceListener, SessionListener {
			public void selectedObjectChanged(CommonSession previous, CommonSession current) {
				// The frame is pinned on top while the context switches, then brought forward and
				// unpinned, so the list stays in front of any window raised by the activation.
				if (connectionsDialog != null) connectionsDialog.setAlwaysOnTop(true);
				WorkspaceManager.setActiveContext(current);
				if (connectionsDialog != null) {
					connectionsDialog.toFront();
					connectionsDialog.setAlwaysOnTop(false);
				}							
			}
			public void mouseReleased(MouseEvent e) {
				// quickly hide dialog
				if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) {
					connectionsDialog.setAlwaysOnTop(false);
					connectionsDialog.setVisible(false);			
				}
			}
			// ----------------------------------------------------------------		
			public void sessionAdded(CommonSession context) {
				sessions.addObject(context);
				// Each added session is also watched, so its row repaints on start, finish and
				// connection changes; the listener is removed again when the session leaves the
				// workspace.
				context.addSessionListener(this);
			}
			public void sessionRemoved(CommonSession context) {
				sessions.removeObject(context);
				context.removeSessionListener(this);
			}
			public void activeSessionChanged(CommonSession oldContext, CommonSession newContext) {
				// Only sessions still in the model are repainted, because the previous context may
				// already have been removed.
				if (oldContext != null && sessions.contains(oldContext)) { 
					sessionPresentation.objectChanged(oldContext); 
				}
				if (newContext != null && sessions.contains(newContext)) { 
					sessionPresentation.objectChanged(newContext); 
				}
				// Keeps the list selection in step with the workspace when the active session is
				// changed elsewhere.
				sessionSelector.setSelectedItem(newContext);
			}
			// ----------------------------------------------------------------
			public void sessionStarted(CommonSession project) { sessionPresentation.objectChanged(project); }
			public void sessionFinished(CommonSession project) { sessionPresentation.objectChanged(project); }
			// ----------------------------------------------------------------
			public void connectionEstablished(CommonSession project) { sessionPresentation.objectChanged(project); }
			public void connectionLost(CommonSession project, Exception cause) { sessionPresentation.objectChanged(project); }
		}
		ActionHandler handler = new ActionHandler();

		sessionSelector.getControl().addMouseListener(handler);
		sessionSelector.addObjectSelectionListener(handler);
		
		WorkspaceManager.addWorkspaceListener(handler);
	}
	// ----------------------------------------------------------------------------------------------------------------
	private final static AbstractPresentation<CommonSession> sessionPresentation = sessionContent();
	// ----------------------------------------------------------------------------------------------------------------
	private static AbstractPresentation<CommonSession> sessionContent() {
		return new AbstractPresentation<CommonSession>() {
			public String getTitle(CommonSession object) throws ResultUnavailableException { 
				return object.getName(); 
			}
			public Icon getIcon(CommonSession object) throws ResultUnavailableException { 
				// Every listed session is cast to Session; another CommonSession subtype would
				// throw ClassCastException here and in the flag and hint below.
				return getIconForSession((Session)object); 
			}
			public Icon getFlag(CommonSession object) throws ResultUnavailableException { 
				// Admin users get a key flag beside their row; a null flag shows none.
				return ((Session)object).isAdminUser() ? ResourceManager.getIcon("cool/key.gif") : null; 
			}
			public String getHint(CommonSession object) throws ResultUnavailableException { 
				Exception error = ((Session)object).getConnectionError();
				if (error == null) {
					return null;
				} else {
					// The hint is the translated message of the error's underlying cause, so
					// hovering a caution row explains the failure.
					return ErrorTranslator.getErrorMessage(BugReport.getSourceCause(error));				
				}
			}
		};
	}
	// ----------------------------------------------------------------------------------------------------------------
	private static void setupPopupMenu(ListSelector<CommonSession> selector) {
		// Called once, when the connections frame is first built.
		selector.setPopupHandler(new SelectorPopupHandler<CommonSession>() {
			public JPopupMenu createMenuForObject(CommonSession object, Point location) {
				return getMenuForObject(object);
			}										
		});
	}										
	// ----------------------------------------------------------------------------------------------------------------
	private static JPopupMenu getMenuForObject(CommonSession object) {
		// Chooses by the clicked session's current connection state; both menus are cached, and
		// their actions work on the selector's selected item, not on the object passed here.
		return object.isConnected() ? connectedMenu() : disconnectedMenu();
	}
	// ----------------------------------------------------------------------------------------------------------------
	private static JPopupMenu connectedMenu = null;
	
	private static JPopupMenu connectedMenu() {
		// Built once and shared for every connected session.
		if (connectedMenu == null) {
			connectedMenu = new JPopupMenu();

			Action disconnectAction = new ExtendedAction(Language.getText("sessions.disconnect"), 
				new Property("MenuItemIcon", ResourceManager.getIcon("small/unplug.gif")),
				new Property("SmallIcon", ResourceManager.getIcon("small/unplug.gif"))
			) {
				public void actionPerformed(ActionEvent e) {
					// Reads the selection when the item fires; the confirmation dialog is owned by
					// the list control.
					Object selection = sessionSelector.getSelectedItem();
					if (selection != null) {
						Application.closeSessionWithConfirm(sessionSelector.getControl(), (Session)selection);
					}
				}
			};
			// The item is disabled while nothing is selected in the list.
			ActionBuilder.enableWhenItemSelected(sessionSelector, disconnectAction);
			connectedMenu.add(GUIUtils.createMenuItem(disconnectAction));
			
			connectedMenu.addSeparator();

			// The remaining items are built by ActionBuilder from the selector and a static method
			// named by string, so renaming those methods breaks the menu without a compile error.
			connectedMenu.add(GUIUtils.createMenuItem(
				ActionBuilder.action_generic(Language.getText("sessions.change-password"), "cool/key.gif", sessionSelector, 
					new StaticInvocation(UserManager.class, "changePassword"))));

			connectedMenu.add(GUIUtils.createMenuItem(
				ActionBuilder.action_generic(Language.getText("sessions.your-account.action-title"), "cool/roles.gif", sessionSelector,
					new StaticInvocation(UserManager.class, "yourAccount"))));

			connectedMenu.addSeparator();

			connectedMenu.add(GUIUtils.createMenuItem(ActionBuilder.action_generic(Language.getText("sessions.add-to-favorites"), "small/favorite-add.gif", sessionSelector,
				new StaticInvocation(FavoriteSessionsPane.class, "addToFavorites"))));
			
		}
		return connectedMenu;
	}
	// ----------------------------------------------------------------------------------------------------------------
	private static JPopupMenu disconnectedMenu = null;
	
	private static JPopupMenu disconnectedMenu() {
		// Built once; its single item names the startLogon method of Session by string.
		if (disconnectedMenu == null) {
			disconnectedMenu = new JPopupMenu();

			disconnectedMenu.add(GUIUtils.createMenuItem(
				ActionBuilder.action_generic(Language.getText("sessions.open"), "small/plug.gif", sessionSelector, 
					new MethodInvocation2(Session.class, "startLogon"))));
		}
		return disconnectedMenu;
	}
	// ----------------------------------------------------------------------------------------------------------------
	private static JFrame connectionsDialog = null;
	
	public static void showConnectionsDialog(int x, int y) {
		// The frame is built on the first call only, so x and y position it just that once; later
		// calls only make it visible again.
		if (connectionsDialog == null) {
			connectionsDialog = new JFrame(Language.getText("sessions.frame-title"));
			// Requires sessionSelector from initialize; calling this before getSessionsAction
			// would fail here.
			setupPopupMenu(sessionSelector);
			
			JButton newConnection = new JButton(action_newConnection);
			JButton closeButton = new JButton(CommonsLanguage.getText("generics.close"));
			
			// One row of two equally sized buttons with a 6-pixel gap, pushed to the right edge by
			// the east slot of the surrounding panel.
			JPanel gridButtons = new JPanel(new GridLayout(1, 2, 6, 0));
			gridButtons.add(newConnection);
			gridButtons.add(closeButton);
			JPanel buttonsPanel = new JPanel(new BorderLayout());
			buttonsPanel.add(gridButtons, BorderLayout.EAST);
			buttonsPanel.setBorder(new EmptyBorder(6, 0, 0, 0));
			JPanel pane = new JPanel(new BorderLayout());
			pane.add(sessionSelector.getPane(), BorderLayout.CENTER);
			pane.add(buttonsPanel, BorderLayout.SOUTH);
			pane.setBorder(Borders.empty6Pixels);

			connectionsDialog.getContentPane().add(pane);
			connectionsDialog.pack();
			connectionsDialog.setLocation(x, y);
			// Moves the frame back onto the screen when the requested position would place it
			// partly off-screen.
			GUIUtils.adjustOnScreen(connectionsDialog);
			connectionsDialog.validate();			
			// The close button and the Escape key both hide the frame through its hide method,
			// called by name, rather than disposing it, so it can be shown again.
			GenericActionListener hideAction = new GenericActionListener(connectionsDialog, "hide");
			closeButton.addActionListener(hideAction); 
			connectionsDialog.getRootPane().registerKeyboardAction(hideAction, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		}
		Utils.ensureVisibility(connectionsDialog);			
	}
	// ----------------------------------------------------------------------------------------------------------------
	private static Action action_newConnection = new GenericAction(new Property("Name", 
	Language.getText("sessions.new-session.action-title")),
		new StaticInvocation(SessionsPane.class, "showNewConnectionDialog")
	);
	// ----------------------------------------------------------------------------------------------------------------
	private static JFrame newConnectionDialog = null;
	
	public static void showNewConnectionDialog() {
		// Built on first call and reused afterwards; it combines the favorites and server panes as
		// tabs.
		if (newConnectionDialog == null) {
			newConnectionDialog = new JFrame(Language.getText("sessions.new-session.frame-title"));
	
			JTabbedPane tabs = new JTabbedPane();
			tabs.add(Language.getText("sessions.favorites.tab-title"), FavoriteSessionsPane.getPane());
			tabs.add(Language.getText("sessions.servers.tab-title"), ServerInstancesPane.getPane());
			
			JButton cancelButton = new JButton(CommonsLanguage.getText("generics.cancel"));
			
			JPanel buttonsPanel = new JPanel(new BorderLayout());
			buttonsPanel.add(cancelButton, BorderLayout.EAST);
			buttonsPanel.setBorder(new EmptyBorder(6, 0, 0, 0));
	
			JPanel pane = new JPanel(new BorderLayout());
			pane.add(tabs, BorderLayout.CENTER);
			pane.add(buttonsPanel, BorderLayout.SOUTH);
			pane.setBorder(Borders.empty6Pixels);
			
			newConnectionDialog.getContentPane().add(pane);

			// Binds the frame to the global configuration under a fixed key, done before the first
			// display.
			Home.getGlobalConfiguration().connect(newConnectionDialog, "application.new-connection.frame");
			
			class Handler implements WorkspaceListener, ActionListener {
				/**
				 * Any session joining the workspace hides the frame, since a connection made from
				 * either tab completes the request; Cancel hides it the same way.
				 */
				public void sessionAdded(CommonSession context) { newConnectionDialog.setVisible(false); }
				public void sessionRemoved(CommonSession context) {}
				public void activeSessionChanged(CommonSession oldContext, CommonSession newContext) {}	
				public void actionPerformed(ActionEvent e) { newConnectionDialog.setVisible(false); }
			}
			
			Handler handler = new Handler();
	
			WorkspaceManager.addWorkspaceListener(handler);
			
			cancelButton.addActionListener(handler);
		}
		Utils.ensureVisibility(newConnectionDialog);
	}
}
