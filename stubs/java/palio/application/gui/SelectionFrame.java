// Stand-in for the maker's palio.application.gui library: a frame in which the user picks an object for a selection delegate.
package palio.application.gui;

import java.awt.Dialog;

import javax.swing.JButton;

import palio.application.util.CommonsLanguage;

import torn.delegate.SelectionDelegate;
import torn.gui.frame.TornFrame;
import torn.omea.framework.core.OmeaObjectId;
import torn.util.Disposables;
import torn.util.GenericActionListener;

/**
 *  Subclasses build the content, with the buttons of createOkButton (calls their ok())
 *  and createCancelButton (calls cancel()), and hand the chosen object to select().
 *  Closing only hides the frame, so that it can be shown again; dispose() releases it.
 *  Modal dialogs do not block it (it chooses values into their forms).
 */
public class SelectionFrame extends TornFrame
{
    protected SelectionDelegate selectionDelegate;

    private final Disposables disposables = new Disposables();

    public SelectionFrame(String title, boolean resizable)
    {
        super(title);
        setResizable(resizable);
        setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
    }

    public void setSelectionDelegate(SelectionDelegate selectionDelegate)
    {
        this.selectionDelegate = selectionDelegate;
    }

    /** Shows the object as the current choice; subclasses that list ids override setSelectedObject(OmeaObjectId). */
    public void setSelectedObject(Object object)
    {
        if (object instanceof OmeaObjectId)
            setSelectedObject((OmeaObjectId) object);
    }

    public void setSelectedObject(OmeaObjectId object)
    {
    }

    public void select(Object object)
    {
        if (selectionDelegate != null)
            selectionDelegate.objectSelected(object);
    }

    public JButton createOkButton()
    {
        JButton button = new JButton(CommonsLanguage.getText("generics.ok"));
        button.addActionListener(new GenericActionListener(this, "ok"));
        return button;
    }

    public JButton createCancelButton()
    {
        JButton button = new JButton(CommonsLanguage.getText("generics.cancel"));
        button.addActionListener(new GenericActionListener(this, "cancel"));
        return button;
    }

    public void cancel()
    {
        selectionDelegate = null;
        close();
    }

    public void close()
    {
        setVisible(false);
    }

    /** What is released with the frame. */
    public Disposables getDisposables()
    {
        return disposables;
    }

    public void dispose()
    {
        disposables.dispose();
        super.dispose();
    }
}
