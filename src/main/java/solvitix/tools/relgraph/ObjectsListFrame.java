/*
 * Shows a list of object ids, each rendered as its code followed by the id, and passes the chosen
 * id to select once it is confirmed. A double-click is routed to ok, which refuses an empty
 * selection with a message. setContent replaces the list's contents. The static code helper, which
 * GraphView also uses for its box labels, reads the object's code attribute and falls back to the
 * id text when the lookup fails.
 */
package solvitix.tools.relgraph;

import java.awt.Component;
import java.util.Collection;

import javax.swing.Box;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import solvitix.util.Language;

import palio.application.gui.CommonUIManager;
import palio.application.gui.SelectionFrame;
import palio.application.util.Messages;
import palio.application.util.Utils;

import torn.gui.GUIUtils;
import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;
import torn.util.GenericActionListener;

/**
 *  Lists found objects; choosing one hands it to the selection delegate.
 */
public class ObjectsListFrame extends SelectionFrame
{
    private final OmeaContext context;
    private final JList list = new JList();

    public ObjectsListFrame(OmeaContext context, String title)
    {
        super(title, true);
        this.context = context;
        list.setCellRenderer(new DefaultListCellRenderer()
        {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focused)
            {
                // Each entry renders as "code (id)". The cast relies on setContent accepting only
                // OmeaObjectId values.
                return super.getListCellRendererComponent(list, code(ObjectsListFrame.this.context, (OmeaObjectId) value) + " (" + value + ")", index, selected, focused);
            }
        });
        Utils.onDoubleClick(list, new GenericActionListener(this, "ok"));
        JPanel pane = GUIUtils.createVerticalPanel();
        pane.add(new JScrollPane(list));
        pane.add(Box.createVerticalStrut(4));
        pane.add(Utils.createMainButtonBar(new Object[]{createOkButton(), createCancelButton()}));
        setContentPane(pane);
        CommonUIManager.installLookAndFeelHandler(this, getDisposables());
    }

    public void setContent(Collection<OmeaObjectId> objects)
    {
        // The collection is copied into a new array, so later changes to it don't reach the list.
        list.setListData(objects.toArray());
    }

    public void ok()
    {
        Object object = list.getSelectedValue();
        if (object != null)
        {
            select(object);
            close();
        }
        else Messages.showErrorMessage(Language.getText("generics.select-anything"));
    }

    /** The object's code, or its id when it cannot be read. */
    static String code(OmeaContext context, OmeaObjectId object)
    {
        try
        {
            // The object is loaded through the context on every call, including each time a list
            // cell is rendered, because nothing here keeps the result.
            return (String) context.get(object).getAttribute("code");
        }
        catch (OmeaException ex)
        {
            return object.toString();
        }
    }
}
