/*
 * Edits a privilege's properties in a form bound to the edit context through the inner Bridge, the
 * same way as the page properties editor but with a default-layout form and an error message when
 * loading fails. The bridge is registered in the constructor and unregistered in dispose. The
 * context drives setContent, clearContent and getContent, and the form reports edits back through
 * dataChanged.
 */
package solvitix.modules.object;

import java.awt.Component;
import java.util.Date;

import javax.swing.JScrollPane;

import solvitix.project.Session;
import solvitix.util.Data;

import palio.application.gui.Borders;
import palio.application.util.Messages;

import torn.editor.context.AbstractEditor;
import torn.editor.context.EditContext;
import torn.editor.context.StorageException;
import torn.gui.form.Form;
import torn.gui.form.FormEvent;
import torn.gui.form.FormListener;
import torn.gui.form.StandardForm;
import torn.omea.gui.editors.Editor;
import torn.util.Disposable;

public class PrivilegesPropertiesEditor implements Editor, Disposable
{

    private EditContext editContext;

    private final Bridge bridge;
    private Object editedItemID;
    private final Component pane;

    public PrivilegesPropertiesEditor(Session context, EditContext editContext,
                                      boolean readOnly)
    {
        this.editContext = editContext;

        // Default form layout with no border; the privs pool adds its fields, read-only when
        // asked.
        StandardForm form = new StandardForm();
        form.setProperty(StandardForm.BORDER, Borders.empty);

        context.palio().privs.createForm(form, false, readOnly);

        bridge = new Bridge(form);
        editContext.register(bridge);

        pane = new JScrollPane(form.getPane());
    }

    final class Bridge extends AbstractEditor implements FormListener
    {
        final Form form;

        /**
         * Disabled until setContent supplies data, and listening so that edits reach the context.
         */
        Bridge(Form form)
        {
            this.form = form;
            form.setEnabled(false);
            form.addFormListener(this);
        }

        public String getContentType()
        {
            return "PRIVS_PROPERTIES";
        }

        public Object getEditedItem()
        {
            return editedItemID;
        }

        /**
         * Adds lastUpdated with the current time to the form data on every read.
         */
        public Object getContent()
        {
            final Data data = new Data(form);
            data.setField("lastUpdated", new Date());
            return data;
        }

        /**
         * Acts only when an item is loaded; editedItemID becomes null, so getEditedItem then
         * reports no item.
         */
        public void clearContent()
        {
            if (editedItemID != null)
            {
                editedItemID = null;
                form.clear();
                form.setEnabled(false);
            }
        }

        /**
         * The id is kept even when the content is null; the form is then emptied and disabled.
         */
        public void setContent(Object itemID, Object newContent)
        {
            editedItemID = itemID;
            if (newContent != null)
            {
                form.importData((Data)newContent);
                form.setEnabled(true);
            }
            else
            {
                form.clear();
                form.setEnabled(false);
            }
        }

        public void fieldAdded(FormEvent formEvent)
        {
        }

        /**
         * Form edits are passed on as content changes, so the context can track unsaved data.
         */
        public void dataChanged(FormEvent e)
        {
            fireContentChanged();
        }

    }

    public void dispose()
    {
        editContext.unregister(bridge);
    }


    public void cancelEditing() {} 

    public Component getPane()
    {
        return pane;
    }

    public void startEditing(Object item)
    {
        try
        {
            editContext.setEditedItem(bridge, item);
        }
        catch (StorageException ex)
        {
            // If loading fails, the edited item is cleared and the exception is shown to the user.
            editContext.clearEditedItem(bridge);
            Messages.showErrorMessage(ex);
        }
    }

    public void stopEditing()
    {
        editContext.clearEditedItem(bridge);
    }

}
