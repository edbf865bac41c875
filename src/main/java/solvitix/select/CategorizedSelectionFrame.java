/*
 * Lets the user pick one item of a given type from a category selector placed above an item list,
 * with OK and Cancel buttons below. The list is backed by a set model that starts from
 * Queries.none, and a generic cascade handler joins the two selectors, receiving that model and
 * the frame's disposables. OK, or a double-click on the item pane, reads the combined selector's
 * current item and passes it to select.
 */
package solvitix.select;

import javax.swing.Box;
import javax.swing.JPanel;

import solvitix.gui.GenericComponents;
import solvitix.types.palio.PalioEnvironment;
import solvitix.util.Language;

import palio.application.gui.CommonUIManager;
import palio.application.gui.SelectionFrame;
import palio.application.util.Messages;
import palio.application.util.Utils;

import torn.gui.GUIUtils;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.queries.Queries;
import torn.omea.gui.models.sets.SimpleSetModel;
import torn.omea.gui.selectors.Selector;
import torn.util.GenericActionListener;

public class CategorizedSelectionFrame extends SelectionFrame
{
 private final Selector selector;
  
 public CategorizedSelectionFrame(PalioEnvironment context, String itemType, boolean readOnly)
  {
   super(Language.getText(itemType+".select"), true);
   SimpleSetModel items=new SimpleSetModel(context.context(), Queries.none(context.pool(itemType)));
   Selector categorySelector=context.types.createSelector();
   Selector itemSelector=GenericComponents.createDefaultListSelector(context, items, true);
   Utils.onDoubleClick(itemSelector.getPane(), new GenericActionListener(this, "ok"));
   selector=GenericComponents.createVerticallySplitCascadeSelector(categorySelector, itemSelector, GenericComponents.genericCascadeHandler(context, items, getDisposables()));
   JPanel pane=GUIUtils.createVerticalPanel();
   pane.add(selector.getPane());
   pane.add(Box.createVerticalStrut(4));
   pane.add(Utils.createMainButtonBar(new Object[]{createOkButton(), createCancelButton()}));
   setContentPane(pane);
   pack();   
   CommonUIManager.installLookAndFeelHandler(this, getDisposables());
  }
 
 private boolean closeOnOk=true;
 
 public void setCloseOnOk(boolean value)
  {
   closeOnOk=value;
  }
 
 public void ok()
  {
   OmeaObjectId object=(OmeaObjectId)selector.getSelectedItem();
   if (object!=null)
    {
     select(object);
     // With closeOnOk set to false the frame stays open after select, so several items can be
     // picked in turn.
     if (closeOnOk) close();
    }
   else Messages.showErrorMessage(Language.getText("generics.select-anything"));
  }

 public void cancel()
  {
   selectionDelegate=null;
   close();
  }
}
