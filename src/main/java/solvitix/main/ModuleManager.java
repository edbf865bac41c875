/*
 * Keeps the registry of application modules and builds the actions that open them. Each proxy adds
 * itself under its id to a static insertion-ordered map as it is constructed. The static block
 * registers every module with its texts, implementing class, icon, accelerator and required roles.
 * An instance proxy creates one module per session by reflection on first request, caches it, and
 * disposes it when the workspace reports the session removed. Opening a module finds the session's
 * main frame and hands it the module's title, content pane and menus, so that frame must already
 * exist.
 */
package solvitix.main;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.NoSuchElementException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

import solvitix.project.Session;
import solvitix.util.Language;

import palio.application.gui.CommonFrame;
import palio.application.session.CommonSession;
import palio.application.session.WorkspaceListener;
import palio.application.session.WorkspaceManager;

import torn.dynamic.Dynamic;
import torn.util.ResourceManager;

//---------------------------------------------------------------------------
public class ModuleManager
{
  /**
   * Describes one module through names and strings, without loading its class. Subclasses decide
   * how module instances are made and who may see them.
   */
  public abstract static class ModuleProxy
  {
    protected final String id;
    protected final String shortName;
    protected final String longName;
    protected final String className;
    protected final String iconName;
    protected final KeyStroke keyStroke;

    ModuleProxy(String id, String shortName, String longName, String className, String iconName, KeyStroke keyStroke)
    {
      this.id = id;
      this.shortName = shortName;
      this.longName = longName;
      this.className = className;
      this.iconName = iconName;
      this.keyStroke = keyStroke;
      // Registration happens inside the constructor. A repeated id replaces the earlier proxy but
      // keeps the position in the map where that id was first added.
      proxies.put(id,this);
    }

    public String getId()
    {
      return id;
    }

    public Icon getIcon()
    {
      // A null icon name means no icon. Otherwise the icon is fetched from the resource manager on
      // every call.
      return iconName == null ? null : ResourceManager.getIcon(iconName);
    }

    public KeyStroke getKeyStroke()
    {
      return keyStroke;
    }

    public String getShortName()
    {
      return shortName;
    }

    public String getLongName()
    {
      return longName;
    }

    public abstract Module getModule(Session session);
    public abstract Module open(Session session);

    protected abstract boolean canBeShown(Session session);
  }

  //---------------------------------------------------------------------------
  // Static fields
  //---------------------------------------------------------------------------

  private static final LinkedHashMap<String, ModuleProxy> proxies = new LinkedHashMap<String, ModuleProxy>(7);

  //---------------------------------------------------------------------------
  // Static services
  //---------------------------------------------------------------------------

  public static Collection<ModuleProxy> getAllModules()
  {
    // Values come back in registration order, which is the order of the static block, as a view
    // backed by the map.
    return proxies.values();
  }

  /**
   * Holds at most one module instance per session and listens to the workspace so it can drop
   * them.
   */
  static final class InstanceModule extends ModuleProxy implements WorkspaceListener
  {
    /**
     * The raw map is keyed by session and holds the Module created for it.
     */
    private final HashMap moduleCache = new HashMap(7);
    private final String roles[];
    private final boolean admin;

    InstanceModule(String id, String shortName, String longName, String className, String iconName, KeyStroke keyStroke, boolean admin, String... roles)
    {
      super(id, shortName, longName, className, iconName, keyStroke);
      // The proxy registers as a listener here so that sessionRemoved can dispose cached modules.
      WorkspaceManager.addWorkspaceListener(this);

      this.roles = roles;
      this.admin = admin;
    }

    @Override
    public Module getModule(Session context)
    {
      // On a cache miss, Dynamic.instantiate receives the class name, the expected type Module and
      // the session as the single constructor argument. The new module is cached, so later calls
      // for the same session return the same instance.
      Module module = (Module) moduleCache.get(context);

      if (module == null)
      {
        module = Dynamic.instantiate(className, Module.class, new Object[] { context });
        moduleCache.put(context, module);
      }

      return module;
    }

    @Override
    public void sessionAdded(CommonSession context)
    {
    }

    @Override
    public void activeSessionChanged(CommonSession oldContext, CommonSession newContext)
    {
    }

    @Override
    public void sessionRemoved(CommonSession context)
    {
      // Only a module that was actually created is disposed and removed. Sessions that never
      // opened this module leave the cache unchanged.
      Module module = (Module) moduleCache.get(context);

      if (module != null)
      {
        module.dispose();
        moduleCache.remove(context);
      }
    }

    @Override
    public Module open(Session context)
    {
      Module module = getModule(context);
      // The frame is looked up by session. It is registered when the session first becomes active.
      MainFrame mainFrame = MainFrame.getFrame(context);

      // The module replaces whatever the frame showed before. Focus is requested only after its
      // content and menus are in place.
      mainFrame.activateModule(module.getTitle(), module.getContentPane(), module.createMenuBar());
      module.requestFocus();

      return module;
    }

    @Override
    protected boolean canBeShown(Session session)
    {
      // The decision is passed to the session with this module's admin flag and role names. The
      // users module passes no role names and admin true.
      return session.hasRoles(admin, roles);
    }
    //-----end of class----------------------------------------------------------
  }


  private static ModuleProxy getProxy(String id)
  {
    // Unknown ids fail at once with NoSuchElementException, so callers never receive a null proxy.
    ModuleProxy module = proxies.get(id);

    if (module == null)
      throw new NoSuchElementException("No module exists with id : " + id);

    return module;
  }


  static CommonFrame getFrameForModule(Session session, String id)
  {
    // The id is not used here, because every module of a session shares that session's main frame.
    return MainFrame.getFrame(session);
  }


  //=========================================================================
  // Guarded services
  //=========================================================================


  /**
   * Requests to show given module ensuring, that single instance of
   * this class exists and it's active.
   */

  public static Module openModule(Session session, String id)
  {
    // For example, openModule(session, "PAGE_MANAGER") finds the page manager proxy, creates or
    // reuses the session's page module, and shows it in the main frame.
    return getProxy(id).open(session);
  }

  static Action openModuleAction(final Session session, final String id, boolean shortName)
  {
    ModuleProxy moduleProxy = getProxy(id);
    Icon icon = moduleProxy.getIcon();
    KeyStroke stroke = moduleProxy.getKeyStroke();

    // The action captures the session and id and goes through openModule each time it fires.
    AbstractAction action = new AbstractAction()
    {
      @Override
      public void actionPerformed(ActionEvent event)
      {
        openModule(session, id);
      }
    };

    // shortName chooses the label, while the long name is always used as the tooltip.
    action.putValue(Action.NAME, shortName ? moduleProxy.getShortName() : moduleProxy.getLongName());

    action.putValue(Action.SHORT_DESCRIPTION, moduleProxy.getLongName());

    // The icon and the accelerator are set only when present. Otherwise those keys stay unset.
    if (icon != null)
      action.putValue(Action.SMALL_ICON, icon);

    if (stroke != null)
      action.putValue(Action.ACCELERATOR_KEY, stroke);

    return action;
  }

  //---------------------------------------------------------------------------
  // Static block
  //---------------------------------------------------------------------------

  static
  {
    // The order here is the order getAllModules returns. The last arguments are the admin flag
    // followed by the role names. Alt+1 through Alt+0 are the accelerators, and null marks a
    // module without one.
    new InstanceModule("PROJECT_MANAGER",
      Language.getText("project.module-title"), Language.getText("project.module-description"),
      "solvitix.modules.projects.ProjectManager", "icon/designer16x16.gif", null, false, "designer");

    new InstanceModule("OBJECT_MANAGER",
      Language.getText("objects.module-title"), Language.getText("objects.module-description"),
      "solvitix.modules.ObjectManager", "cool/objects.gif", KeyStroke.getKeyStroke(KeyEvent.VK_1, InputEvent.ALT_DOWN_MASK), false, "designer", "designer-readonly");

    new InstanceModule("PAGE_MANAGER",
      Language.getText("pages.module-title"), Language.getText("pages.module-description"),
      "solvitix.modules.PageManager", "cool/page.gif", KeyStroke.getKeyStroke(KeyEvent.VK_2, InputEvent.ALT_DOWN_MASK), false, "designer", "designer-readonly");

    new InstanceModule("PRIVILEDGES_MANAGER",
      Language.getText("privs.module-title"), Language.getText("privs.module-description"),
      "solvitix.modules.PriviledgesManager", "cool/key.gif", KeyStroke.getKeyStroke(KeyEvent.VK_3, InputEvent.ALT_DOWN_MASK), false, "designer", "designer-readonly");

    new InstanceModule("ROLES_MANAGER",
      Language.getText("roles.module-title"), Language.getText("roles.module-description"),
      "solvitix.modules.RolesManager", "cool/roles.gif", KeyStroke.getKeyStroke(KeyEvent.VK_4, InputEvent.ALT_DOWN_MASK), false, "designer", "designer-readonly");

    new InstanceModule("TASK_MANAGER",
      Language.getText("tasks.module-title"), Language.getText("tasks.module-description"),
      "solvitix.modules.tasks.TasksManager", "cool/tasks.gif", KeyStroke.getKeyStroke(KeyEvent.VK_5, InputEvent.ALT_DOWN_MASK), false, "designer", "designer-readonly", "task-manager");

    new InstanceModule("GlOBALS_MANAGER",
      Language.getText("globals.module-title"), Language.getText("globals.module-description"),
      "solvitix.modules.GlobalsManager", "cool/parameters.gif", KeyStroke.getKeyStroke(KeyEvent.VK_6, InputEvent.ALT_DOWN_MASK), false, "designer", "designer-readonly");

    new InstanceModule("CONNECTORS_MANAGER",
      Language.getText("connectors.module-title"), Language.getText("connectors.module-description"),
      "solvitix.modules.ConnectorsManager", "small/search-in-database.gif", KeyStroke.getKeyStroke(KeyEvent.VK_7, InputEvent.ALT_DOWN_MASK), false, "designer");

    new InstanceModule("SCHEMA_MANAGER",
      Language.getText("schema.module-title"), Language.getText("schema.module-description"),
      "solvitix.modules.schema.SchemaManager", "main/schema.gif", null, false, "designer");

    new InstanceModule("VERSION_MANAGER",
      Language.getText("versions.local.module-title"), Language.getText("versions.local.module-description"),
      "solvitix.modules.VersionManager", "cool/pages.gif", KeyStroke.getKeyStroke(KeyEvent.VK_8, InputEvent.ALT_DOWN_MASK), false, "versioner", "versioner-readonly");

    new InstanceModule("VERSION_SOURCE_MANAGER",
      Language.getText("versions.source.module-title"), Language.getText("versions.source.module-description"),
      "solvitix.modules.VersionSourceManager", "cool/pages.gif", KeyStroke.getKeyStroke(KeyEvent.VK_9, InputEvent.ALT_DOWN_MASK), false, "versioner");

    new InstanceModule("DS_USERS_MANAGER",
      Language.getText("users.module-title"), Language.getText("users.module-description"),
      "solvitix.modules.DesignerUsersManager", "cool/roles.gif", KeyStroke.getKeyStroke(KeyEvent.VK_0, InputEvent.ALT_DOWN_MASK), true);
  }

  //-----end of class----------------------------------------------------------
}
