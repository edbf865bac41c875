/*
 * Shows the environment's type selector with OK and Cancel buttons so the user can pick one type.
 * OK or a double-click passes the selected item to select and closes the frame, while an empty
 * selection shows an error and keeps the frame open.
 */
package solvitix.select;

import javax.swing.Box;
import javax.swing.JPanel;

import solvitix.types.palio.PalioEnvironment;
import solvitix.util.Language;

import palio.application.gui.CommonUIManager;
import palio.application.gui.SelectionFrame;
import palio.application.util.Messages;
import palio.application.util.Utils;

import torn.gui.GUIUtils;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.gui.selectors.Selector;
import torn.util.GenericActionListener;

public class PalioTypeSelectionFrame extends SelectionFrame
{
 private final Selector selector;
  
 public PalioTypeSelectionFrame(PalioEnvironment env)
  {
   super(Language.getText("types.select"), true);
   selector=env.types.createSelector();
   Utils.onDoubleClick(selector.getPane(), new GenericActionListener(this, "ok"));
   JPanel pane=GUIUtils.createVerticalPanel();
   pane.add(Utils.createHorizontalStretcher(300));
   pane.add(selector.getPane());
   pane.add(Box.createVerticalStrut(4));
   pane.add(Utils.createMainButtonBar(new Object[]{createOkButton(), createCancelButton()}));
   setContentPane(pane);
   pack();   
   CommonUIManager.installLookAndFeelHandler(this, getDisposables());
  }
 
 public void ok()
  {
   OmeaObjectId object=(OmeaObjectId)selector.getSelectedItem();
   if (object!=null)
    {
     select(object);
     // This frame has no closeOnOk switch, so it always closes after a successful select.
     close();
    }
   else Messages.showErrorMessage(Language.getText("generics.select-anything"));
  }
}
