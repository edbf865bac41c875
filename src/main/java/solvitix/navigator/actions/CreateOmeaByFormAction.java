/*
 * Base for actions that create a new object of a type from a filled-in form. performAction creates
 * the object in the environment's shared local context, copies the form into it and runs the
 * subclass hook. Everything is committed together at the end. Any OmeaException on the way cancels
 * all pending changes and is rethrown.
 */
package solvitix.navigator.actions;

import java.awt.Component;

import solvitix.gui.actions.FormBasedAction;
import solvitix.types.palio.PalioType;

import palio.application.util.BOLikeContext;
import palio.application.util.DataTransfer;

import torn.gui.form.StandardForm;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.queries.Queries;
import torn.util.Property;

/**
 *  Creates an object of a type from the data of a form, in one commit.
 */
public abstract class CreateOmeaByFormAction extends FormBasedAction
{
    private final PalioType type;

    public CreateOmeaByFormAction(PalioType type, Component parent, boolean wide, Property... properties)
    {
        // The same language entry serves as both texts passed to FormBasedAction.
        super(type.lang("creation"), type.lang("creation"), parent, wide, properties);
        this.type = type;
    }

    /** Sets what the form does not hold on the new object before the commit. */
    protected void performExtraAction(BOLikeContext context, OmeaObject object, StandardForm form) throws OmeaException
    {
    }

    @Override
    protected void performAction(StandardForm form) throws OmeaException
    {
        BOLikeContext context = type.environment().sharedLocalContext();
        try
        {
            // The object is created in the type's pool and made permanent before the data is
            // copied, so the commit stores it.
            OmeaObject object = context.newTransitoryObject(Queries.all(type.pool()));
            object.makePermanent();
            DataTransfer.exportDataToObject(object, form);
            // Runs after the form data is copied, so the hook can overwrite values taken from the
            // form.
            performExtraAction(context, object, form);
            context.commitChanges();
        }
        catch (OmeaException e)
        {
            // Cancelling discards the new object and any changes from the hook; only an
            // OmeaException triggers it.
            context.cancelChanges();
            throw e;
        }
    }
}
