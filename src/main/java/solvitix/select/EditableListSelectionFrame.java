/*
 * Lists every object of one type and lets the user add, edit or delete them, or pick one with OK
 * or a double-click. Adding and editing go through the overridable createNewItem and
 * editItem(OmeaObjectId) hooks, which return null by default. Each change is made in the shared
 * local context, committed when the hook or the delete succeeds and cancelled when an
 * OmeaException is thrown. The delete and edit actions are enabled only while an item is selected.
 */
package solvitix.select;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import solvitix.gui.GenericComponents;
import solvitix.types.palio.PalioEnvironment;
import solvitix.util.Language;

import palio.application.gui.SelectionFrame;
import palio.application.session.OmeaEnvironment;
import palio.application.util.ActionBuilder;
import palio.application.util.Messages;
import palio.application.util.Utils;

import torn.dynamic.MethodInvocation;
import torn.gui.ButtonPane;
import torn.gui.GUIUtils;
import torn.gui.GenericAction;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;
import torn.omea.gui.selectors.ListSelector;
import torn.util.GenericActionListener;
import torn.util.Property;
import torn.util.ResourceManager;

/** A list-frame which allows the user to add, modify
  * or delete objects in the list.
  */
public class EditableListSelectionFrame extends SelectionFrame
{
 /**
  * Each action names its target method by string, so addItem, editItem and deleteItem must stay
  * public and keep these exact names.
  */
 private final Action action_addItem=new GenericAction
  (
   Language.getText("EditableListSelectionFrame.add"),
   new Property("SmallIcon", ResourceManager.getIcon("small/plus.gif")),
   new MethodInvocation(this, "addItem")
  );

 private final Action action_editItem=new GenericAction
  (
   Language.getText("EditableListSelectionFrame.edit"),
   new Property("SmallIcon", ResourceManager.getIcon("small/edit.gif")),
   new MethodInvocation(this, "editItem")
  );

 private final Action action_deleteItem=new GenericAction
  (
   Language.getText("EditableListSelectionFrame.delete"),
   new Property("SmallIcon", ResourceManager.getIcon("small/delete.gif")),
   new MethodInvocation(this, "deleteItem")
  );

 protected final OmeaEnvironment context; 
 private final ListSelector objectSelector;

 public EditableListSelectionFrame(PalioEnvironment context, String itemType, String frameTitle)
  {
   super(frameTitle, true);
   this.context=context;
   objectSelector=GenericComponents.createDefaultListSelector(context, context.getType(itemType).all(), false);
   JList objects=objectSelector.getControl();
   Utils.onDoubleClick(objects, new GenericActionListener(this, "ok"));
   ActionBuilder.enableWhenItemSelected(objectSelector, action_deleteItem);
   ActionBuilder.enableWhenItemSelected(objectSelector, action_editItem);
   
   JPanel pane=GUIUtils.createVerticalPanel();
   pane.add(Utils.createHorizontalStretcher(300));
   pane.add(new JScrollPane(objects));
   pane.add(Box.createVerticalStrut(4));
   ButtonPane buttonBar=Utils.createMainButtonBar(new Object[]{action_deleteItem, action_editItem, action_addItem, "-", createOkButton(), createCancelButton()});
   buttonBar.setAllButtonsHaveEqualSize(true);
   pane.add(buttonBar);
   setContentPane(pane);
   pack();
  }
 
 private boolean closeOnOk=true;
 
 public void setCloseOnOk(boolean value)
  {
   closeOnOk=value;
  }
 
 public void ok()
  {
   OmeaObjectId object=(OmeaObjectId)objectSelector.getSelectedItem();
   if (object!=null)
    {
     select(object);
     if (closeOnOk) close();
    }
   else Messages.showErrorMessage(Language.getText("generics.select-anything"));
  }

 public void cancel()
  {
   selectionDelegate=null;
   close();
  }

 public void setSelectedObject(OmeaObjectId object)
  {
   // A null id leaves the current list selection unchanged.
   if (object==null) return;
   objectSelector.setSelectedItem(object);
  }
 
 public void addItem()
  {
   try
    {
     OmeaObjectId newObject=createNewItem();
     if (newObject!=null)
      {
       // The commit comes before the selection, so the new object is saved before the list is
       // asked to show it; a null from createNewItem commits nothing.
       context.sharedLocalContext().commitChanges();
       setSelectedObject(newObject);
      }
    }
   catch(OmeaException ex)
    {
     // On failure the pending changes in the shared local context are cancelled, so partial edits
     // are discarded rather than left pending.
     context.sharedLocalContext().cancelChanges();
     Messages.showErrorMessage(ex);
    }
  }

 /** Override this to return proper object. */
 protected OmeaObjectId createNewItem() throws OmeaException
  {
   // Returning null makes addItem stop without committing; a subclass returns the id of the object
   // it created so that addItem commits and selects it.
   return null;
  }

 public void deleteItem()
  {
   try
    {
     OmeaObjectId object=(OmeaObjectId)objectSelector.getSelectedItem();
     // The object is marked transitory in an editable copy taken from the shared context, then the
     // change is committed; the action that calls this is enabled only while an item is selected.
     context.sharedLocalContext().getEditable(object).makeTransitory();
     context.sharedLocalContext().commitChanges();
    }
   catch(OmeaException ex)
    {
     context.sharedLocalContext().cancelChanges();
     Messages.showErrorMessage(ex);
    }
  }

 public void editItem()
  {
   try
    {
     OmeaObjectId object=(OmeaObjectId)objectSelector.getSelectedItem();
     // Changes are committed only when the edit hook returns a non-null id; a null return leaves
     // whatever the hook changed uncommitted.
     if (object!=null)
      if (editItem(object)!=null)
       context.sharedLocalContext().commitChanges();
    }
   catch(OmeaException ex)
    {
     context.sharedLocalContext().cancelChanges();
     Messages.showErrorMessage(ex);
    }
  }

 /** Override this to know what to do when item is to be edited. */
 protected OmeaObjectId editItem(OmeaObjectId item) throws OmeaException
  {
   // The null default means editItem() commits nothing; a subclass returns a non-null id to have
   // the shared local context committed.
   return null;
  }
}
