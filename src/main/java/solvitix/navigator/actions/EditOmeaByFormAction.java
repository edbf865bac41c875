/*
 * Base for actions that edit an existing object of a type through a form. setItem chooses the
 * object and enables the action. setupFrame fills the form from the object's current data, and
 * performAction copies the form back and commits it in the shared local context. The action must
 * have a non-null item before it runs, which its enabled state keeps true.
 */
package solvitix.navigator.actions;

import java.awt.Component;

import solvitix.gui.actions.FormBasedAction;
import solvitix.types.palio.PalioType;
import solvitix.util.Data;

import palio.application.util.BOLikeContext;
import palio.application.util.DataTransfer;

import torn.gui.form.StandardForm;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;

/**
 *  Edits an object of a type in a form.
 */
public abstract class EditOmeaByFormAction extends FormBasedAction
{
    private final PalioType type;
    private OmeaObjectId item;

    public EditOmeaByFormAction(PalioType type, Component parent, boolean wide)
    {
        super(type.lang("edition"), type.lang("edition"), parent, wide);
        this.type = type;
    }

    /** The object edited; the action is enabled while there is one. */
    public void setItem(OmeaObjectId item)
    {
        this.item = item;
        setEnabled(item != null);
    }

    @Override
    protected boolean setupFrame(StandardForm form) throws OmeaException
    {
        Data data = new Data();
        // Reads the item through the type's context and copies it into a Data map, which the form
        // then imports.
        DataTransfer.importDataFromObject(data, type.context().get(item));
        form.importData(data);
        // Returning true lets the form open.
        return true;
    }

    @Override
    protected void performAction(StandardForm form) throws OmeaException
    {
        BOLikeContext context = type.environment().sharedLocalContext();
        try
        {
            // Writes into the context's editable copy of the item, and the commit stores it. On an
            // OmeaException the changes are cancelled and the error is rethrown.
            DataTransfer.exportDataToObject(context.getEditable(item), form);
            context.commitChanges();
        }
        catch (OmeaException e)
        {
            context.cancelChanges();
            throw e;
        }
    }
}
