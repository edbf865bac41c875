/*
 * Lets the user pick one of the session's global parameters and hands select the loaded object
 * rather than its id. A double-click on the selector pane is routed to ok, which reports an empty
 * selection, loads the object through the session's context and closes the frame only after select
 * returns. A load error is shown as a message and the frame stays open.
 */
package solvitix.parts;

import javax.swing.Box;
import javax.swing.JPanel;

import palio.application.gui.CommonUIManager;
import palio.application.gui.SelectionFrame;
import palio.application.util.Messages;
import palio.application.util.Utils;

import solvitix.project.Session;
import solvitix.util.Language;

import torn.gui.GUIUtils;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;
import torn.omea.gui.selectors.Selector;
import torn.util.GenericActionListener;

/**
 *  A selection frame of the session's global parameters; selects the chosen one's OmeaObject.
 */
public class SelectGlobalFrame extends SelectionFrame
{
    private final Session session;
    private final Selector selector;

    public SelectGlobalFrame(Session session, String title, boolean resizable)
    {
        super(title, resizable);
        this.session = session;
        selector = session.palio().globals.createSelectionPane(true);
        Utils.onDoubleClick(selector.getPane(), new GenericActionListener(this, "ok"));
        JPanel pane = GUIUtils.createVerticalPanel();
        pane.add(selector.getPane());
        pane.add(Box.createVerticalStrut(4));
        pane.add(Utils.createMainButtonBar(new Object[]{createOkButton(), createCancelButton()}));
        setContentPane(pane);
        pack();
        CommonUIManager.installLookAndFeelHandler(this, getDisposables());
    }

    public void ok()
    {
        OmeaObjectId object = (OmeaObjectId) selector.getSelectedItem();
        if (object == null)
        {
            Messages.showErrorMessage(Language.getText("generics.select-anything"));
            return;
        }
        try
        {
            // close comes after select inside the try, so when the lookup throws, the frame stays
            // open and the user can choose again.
            select(session.palio().context().get(object));
            close();
        }
        catch (OmeaException ex)
        {
            Messages.showErrorMessage(ex);
        }
    }
}
