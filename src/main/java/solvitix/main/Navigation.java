/*
 * Takes the user from an object, a form field, or a typed number or code to the module that
 * displays it. showItem opens the named module through the module manager; if that module is
 * navigable, it asks the module to show the item in a later event-thread task. The id-based
 * overload chooses the module from the object's pool. The jump-to menu offers five actions: four
 * prompt in a dialog over the session's frame and resolve the input to an object id, and one uses
 * the session's default page. Two input elements supply the text field and numeric field for those
 * dialogs.
 */
package solvitix.main;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import solvitix.project.Session;
import solvitix.util.Language;

import palio.application.util.Messages;
import palio.application.util.Navigable;
import palio.services.designer.PalioMetaData;

import torn.gui.ExtendedAction;
import torn.gui.GUIUtils;
import torn.gui.NumericField;
import torn.gui.form.StandardForm;
import torn.gui.input.InputDialog;
import torn.gui.input.InputElement;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;
import torn.util.Property;
import torn.util.ResourceManager;

public class Navigation
{
  public static void showItem(Session session, String moduleName, final Object item)
  {
    // The module is opened first, even when it turns out not to be navigable, and only then is the
    // exception thrown.
    final Object module = ModuleManager.openModule(session, moduleName);

    if (module instanceof Navigable)
    {
      // The item is shown in a later event-thread task, after openModule has returned.
      SwingUtilities.invokeLater(new Runnable()
      {
        @Override
        public void run()
        {
        ((Navigable) module).showItem(item);
        }
      });
    }
    else
      throw new IllegalArgumentException("Module not navigable : " + moduleName);    
  }

  public static void showItem(Session session, OmeaObjectId id)
  {
    // Pool ids map to module ids; for example, pool "media" goes to OBJECT_MANAGER just like
    // "objects". An id from any other pool is ignored without error. The tests are separate ifs,
    // but since the pools differ, at most one of them matches.
    String pool = id.getPool().getId();

    if (pool.equals("pages"))
      showItem(session, "PAGE_MANAGER", id);

    if (pool.equals("tasks"))
      showItem(session, "TASK_MANAGER" , id);

    if (pool.equals("objects") || pool.equals("media"))
      showItem(session, "OBJECT_MANAGER", id);

    if (pool.equals("roles"))
      showItem(session, "ROLES_MANAGER", id);

    if (pool.equals("privs"))
      showItem(session, "PRIVILEDGES_MANAGER", id);
  }

  public static void hyperlink(final StandardForm form, final Session session, final String moduleName, final Object fieldId)
  {
    form.createLabelAsHyperlink(new ActionListener()
      {
        @Override
        public void actionPerformed(ActionEvent e)
        {
          // The field value is read when the label is clicked, not when the link is created, so
          // later edits are followed.
          Object argument = form.getField(fieldId);
          showItem(session, moduleName, argument);
        }
      });
  }

  public static JMenu createJumpToMenu(final Session session)
  {
    Action jumpToObject = new ExtendedAction(Language.getText("navigation.jumpToObject"),
      new Property("MenuItemIcon", ResourceManager.getIcon("cool/objects.gif")),
      new Property(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK)))
      {
        @Override
        public void actionPerformed(ActionEvent e)
        {
          String number = (String) InputDialog.getUserInput(MainFrame.getFrame(session),
            Language.getText("navigation.jumpToObject"), createStringInput());

          // A null or empty result does nothing. Digits are read as an object number, so "42"
          // opens object 42. Text such as "abc" fails parseLong and is looked up as an object
          // code, and an unknown code is ignored silently.
          if (number != null && number.length() != 0)
          {
            try
            {
              // try to resolve like number
              showItem(session, PalioMetaData.objects().getObjectId(Long.parseLong(number)));
            }
            catch (NumberFormatException e1)
            {
              // try to resolve like code
              OmeaObjectId objectId = session.palio().codeToObject().getObjectForValue(number);

              if (objectId != null)
              {
                showItem(session, objectId);
              }
            }
          }
        }
      };

    Action jumpToMedia = new ExtendedAction(Language.getText("navigation.jumpToMedia"),
      new Property("MenuItemIcon", ResourceManager.getIcon("cool/picture.gif")),            
      new Property(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_DOWN_MASK)))
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        // The numeric input yields a Long, so there is no code lookup. Media ids resolve through
        // the media pool and, by pool, open in the object manager.
        Long number = (Long) InputDialog.getUserInput(MainFrame.getFrame(session),
          Language.getText("navigation.jumpToMedia"), createLongInput());

        if (number != null)
        {
          showItem(session, PalioMetaData.media().getObjectId(number));
        }
      }
    };

    Action jumpToPage = new ExtendedAction(Language.getText("navigation.jumpToPage"),
      new Property("MenuItemIcon", ResourceManager.getIcon("cool/page.gif")),            
      new Property(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK)))
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        String number = (String) InputDialog.getUserInput(MainFrame.getFrame(session),
          Language.getText("navigation.jumpToPage"), createStringInput());

        // This works like the object jump, but numbers go through the page pool and text is looked
        // up as a page code.
        if (number != null && number.length() != 0)
        {
          try
          {
            // try to resolve like number first
            showItem(session, PalioMetaData.pages().getObjectId(Long.parseLong(number)));
          }
          catch (NumberFormatException e1)
          {
            // try to resolve like code
            OmeaObjectId objectId = session.palio().codeToPage().getObjectForValue(number);

            if (objectId != null)
            {
              showItem(session, objectId);
            }
          }
        }
      }
    };

    Action jumpToTask = new ExtendedAction(Language.getText("navigation.jumpToTask"),
      new Property("MenuItemIcon", ResourceManager.getIcon("cool/tasks.gif")))
      {
        @Override
        public void actionPerformed(ActionEvent e)
        {
          // Only a number is accepted here, and unlike the first three jumps, this action has no
          // accelerator.
          Long number = (Long) InputDialog.getUserInput(MainFrame.getFrame(session),
            Language.getText("navigation.jumpToTask"), createLongInput());

          if (number != null)
          {
            showItem(session, PalioMetaData.tasks().getObjectId(number));
          }
        }
      };

    Action jumpToDefaultPage = new ExtendedAction(Language.getText("navigation.jumpToDefaultPage"),
      new Property("MenuItemIcon", ResourceManager.getIcon("cool/pages.gif")))
      {
        @Override
        public void actionPerformed(ActionEvent e)
        {
          try
          {
            // A session without a default page does nothing. A failure while reading the default
            // page is shown as an error message instead of being thrown.
            Long defaultPageId = session.getDefaultPageId();
            if (defaultPageId != null)
            {
              showItem(session, PalioMetaData.pages().getObjectId(defaultPageId));
            }
          }
          catch (OmeaException ex)
          {
            Messages.showErrorMessage(ex);
          }
        }
      };

    // The separator sets the default-page jump apart from the four jumps that prompt for input.
    return GUIUtils.createMenu(Language.getText("navigation.jumpTo"),
      new Object[] { jumpToObject, jumpToMedia, jumpToPage, jumpToTask, "-", jumpToDefaultPage });
  }

  /**
   * This is public so other dialogs can reuse it. setValue(null) at the end leaves the text field
   * empty, and getValue returns its text as a String.
   */
  public static InputElement createStringInput()
  {
    InputElement input = new InputElement()
    {
      final JTextField field = new JTextField();

      public Object getValue()
      {
        return field.getText();
      }

      public void setValue(Object value)
      {
        field.setText((String) value);
      }

      public Component getComponent()
      {
        return field;
      }

      public void focus()
      {
        field.requestFocus();
      }
    };

    input.setValue(null);
    return input;
  }

  /**
   * The callers cast the value read from the numeric field to Long. setValue casts whatever it is
   * given to Number.
   */
  private static InputElement createLongInput()
  {
    InputElement numericInput = new InputElement()
    {
      final NumericField field = new NumericField(Long.class, 1);

      public Object getValue()
      {
        return field.getValue(false);
      }

      public void setValue(Object value)
      {
        field.setValue((Number) value);
      }

      public Component getComponent()
      {
        return field;
      }

      public void focus()
      {
        field.requestFocus();
      }
    };

    numericInput.setValue(null);
    return numericInput;
  }

  //---------------------------------------------------------------------------
}
