/*
 * Builds the application and help menus from shared Swing actions. Most actions are static fields
 * created when the class loads, and each names its target by class and method strings that a
 * StaticInvocation calls when the action fires. The refresh action is the exception: it is built
 * on each call so it can invoke refreshData on the session passed in. The about box is created on
 * first use and then shown again on later requests.
 */
package solvitix.main;

import javax.swing.Action;
import javax.swing.JMenu;

import solvitix.about.AboutBox;
import solvitix.types.util.DisplayShortCodeConfiguration;
import solvitix.util.Language;

import palio.application.config.CommonPreferences;
import palio.application.session.CommonSession;
import palio.application.util.CommonsLanguage;

import torn.dynamic.MethodInvocation;
import torn.dynamic.StaticInvocation;
import torn.gui.GUIUtils;
import torn.gui.GenericAction;
import torn.util.Property;
import torn.util.ResourceManager;

//---------------------------------------------------------------------------
public class CommonActions
{
  public static JMenu createAppMenu(CommonSession context)
  {
    // The "-" entry in the array becomes a separator before the exit item. A new refresh action
    // bound to this session is created on every call, so each frame's menu refreshes its own
    // session.
    return GUIUtils.createMenu(Language.getText("app.title"),
      new Object[] { action_showErrors, action_refresh(context), action_settings, "-", action_exit });
  }

  public static JMenu createHelpMenu()
  {
    return GUIUtils.createMenu(Language.getText("help.title"), new Object[] { action_about });
  }

  //============================================================================
  // Helping actions
  //============================================================================

  private static Action action_about = new GenericAction(Language.getText("app.about.title"),
    new Property("MenuItemIcon", ResourceManager.getIcon("small/inform.gif")),
    new Property("SmallIcon", ResourceManager.getIcon("cool/help.gif")),
    new StaticInvocation("solvitix.main.CommonActions", "about"));

  /**
   * Exiting goes through Application.maybeExit, named by string, and not through closing this
   * frame.
   */
  private static Action action_exit = new GenericAction(Language.getText("app.exit"),
    new Property("MenuItemIcon", ResourceManager.getIcon("small/thumb-down.gif")),
    new StaticInvocation("solvitix.Application", "maybeExit"));

  private static Action action_showErrors = new GenericAction(CommonsLanguage.getText("log-history.title"),
    new Property("MenuItemIcon", ResourceManager.getIcon("small/blank.gif")),
    new StaticInvocation("palio.application.log.LogFrame", "showLogFrame"));

  private static Action action_settings = new GenericAction(Language.getText("app.settings"),
    new Property("MenuItemIcon", ResourceManager.getIcon("small/blank.gif")),
    new StaticInvocation("solvitix.main.CommonActions", "settings"));

  public static void settings()
  {
    // The preferences dialog gets the settings title and one editor, the display short code
    // configuration editor.
    CommonPreferences.showEditors(Language.getText("app.settings"), DisplayShortCodeConfiguration.createConfigurationEditor());
  }

  /**
   * This is a method and not a static field because its target is the session given here.
   * MethodInvocation calls refreshData by name on that object.
   */
  private static Action action_refresh(CommonSession context)
  {
    return new GenericAction(Language.getText("app.refresh-all"),
                        new Property("MenuItemIcon", ResourceManager.getIcon("small/blank.gif")),
                        new MethodInvocation(context, "refreshData"));
  }

  public static Action getAboutAction()
  {
    return action_about;
  }

  //============================================================================
  // About help
  //============================================================================

  private static AboutBox aboutBox = null;

  public static void about()
  {
    // The box is built lazily on the first request. Later calls make the same instance visible
    // again instead of creating another.
    if (aboutBox == null)
      aboutBox = new AboutBox();
    aboutBox.setVisible(true);
  }

  //-----end of class ------------------------------------------------------
}
