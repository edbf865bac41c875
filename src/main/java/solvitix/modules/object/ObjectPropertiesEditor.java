/*
 * A form editor for an object's attributes, linked to an EditContext. The inner Bridge is
 * registered with the context as the editor for "PROPERTIES" content. The context pushes loaded
 * Data into the form through setContent and pulls edits back with getContent, and user edits in
 * the form report a content change. startEditing and stopEditing pass the item to the context or
 * clear it, and dispose unregisters the bridge. The static factory that builds the fields and
 * validators can also be called on its own.
 */
package solvitix.modules.object;

import java.awt.Component;
import java.util.Date;

import solvitix.project.Session;
import solvitix.types.palio.PalioEnvironment;
import solvitix.util.Data;
import solvitix.util.Language;

import palio.application.gui.Borders;
import palio.application.util.CommonsLanguage;

import torn.editor.context.AbstractEditor;
import torn.editor.context.EditContext;
import torn.editor.context.StorageException;
import torn.gui.form.FieldValidators;
import torn.gui.form.Form;
import torn.gui.form.FormEvent;
import torn.gui.form.FormListener;
import torn.gui.form.StandardForm;
import torn.omea.gui.editors.Editor;
import torn.util.Disposable;

/**
 *  Edytor atrybutow obiektu
 */
public class ObjectPropertiesEditor implements Editor, Disposable
{
    private EditContext editContext;
    
    private final Bridge bridge;
    /**
     * Shared by the outer editor and Bridge; null while no item is being edited.
     */
    private Object editedItemID;

    private final Component pane;

    public ObjectPropertiesEditor(
        final Session      context,
        final EditContext  editContext,
        final boolean      readOnly)
    {
        this.editContext = editContext;

        StandardForm form = createAttributesForm(context, false, readOnly);

        form.setProperty(StandardForm.BORDER, Borders.empty);

        bridge = new Bridge(form);
        editContext.register(bridge);

        pane = form.getPane();
    }




    /**
     * Adapts the form to the edit context: it supplies and receives content and reports user edits
     * as content changes.
     */
    final class Bridge extends AbstractEditor implements FormListener
    {
        final Form form;

        Bridge(Form form)
        {
            this.form = form;
            
            // The form stays disabled until the context supplies content.
            form.setEnabled(false);
            form.addFormListener(this);
        }


        public String getContentType()
        {
            return "PROPERTIES";
        }


        public Object getEditedItem()
        {
            return editedItemID;
        }



        public Object getContent()
        {
            Data data = new Data(form);
            
            // Each call stamps "lastUpdated" with the time the content is pulled, not the time of
            // the edit.
            data.setField("lastUpdated", new Date());
            
            return data;
        }

        public void clearContent()
        {
            // Does nothing when no item is being edited.
            if(editedItemID != null)
            {
                editedItemID = null;
                form.clear();
                form.setEnabled(false);
            }
        }

        public void setContent(Object object, Object data)
        {
            editedItemID = object;

            // With null data, the item is still recorded but the form is cleared and disabled.
            if(data != null)
            {
                form.importData((Data)data);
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


        public void dataChanged(FormEvent e)
        {
            // Only changes flagged as user actions mark the item as modified; changes without that
            // flag do not.
            if(e.isUserAction())
            {
                fireContentChanged();
            }
        }
    }


    public static StandardForm createAttributesForm(
        final Session context,
        final boolean createUsage,
        final boolean readOnly)
    {
        PalioEnvironment env = context.palio();

        StandardForm form = new StandardForm();

        // In read-only mode the object type is shown as a plain text field instead of a choice
        // list.
        if(readOnly)
        {
            form.addStringField("object-type", Language.getText("objects.object-type"), 2);
        }
        else
        {
            env.objectTypes.addChoiceField(form, "object-type", Language.getText("objects.object-type"));
        }
        form.addStringField   ("name",        CommonsLanguage.getText("generics.name"), 2);
        form.addStringField   ("code",        CommonsLanguage.getText("generics.code"), 2);
        form.addTextAreaField ("description", CommonsLanguage.getText("generics.description"), 3, 1152);
        form.addYesNoField    ("compression", Language.getText("objects.compression"));
        env.objects.addCompatibilityField(
            form,
            "compatible");


        // ----------  validators
        
        form.addFieldValidator("name", FieldValidators.notNull());
        // Name is required and at most 100 characters; code is required and at most 256;
        // description is at most 1000; object type is required.
        form.addFieldValidator("name", FieldValidators.maxChars(100));

        form.addFieldValidator("code", FieldValidators.notNull());
        form.addFieldValidator("code", FieldValidators.maxChars(256));
        
        form.addFieldValidator("description", FieldValidators.maxChars(1000));
        
        form.addFieldValidator("object-type", FieldValidators.notNull());
        
        // Editability is set last, after all fields and validators exist.
        form.setEditable(!readOnly);

        return form;
    }









    public void dispose()
    {
        editContext.unregister(bridge);
    }


    /**
     * Does nothing; edits are held by the edit context rather than by this editor.
     */
    public void cancelEditing()
    {
    }

    public Component getPane()
    {
        return pane;
    }


    public void startEditing(Object item)
    {
        try
        {
            // If loading fails, the error is swallowed and the editor is cleared, so the form does
            // not keep showing the previous item.
            editContext.setEditedItem(bridge, item);
        }
        catch(StorageException ex)
        {
            editContext.clearEditedItem(bridge);
        }
    }


    /**
     * Clears the edited item through the context, which empties and disables the form.
     */
    public void stopEditing()
    {
        editContext.clearEditedItem(bridge);
    }

}
