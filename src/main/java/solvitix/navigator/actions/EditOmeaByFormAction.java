package solvitix.navigator.actions;

import java.awt.Component;

import solvitix.gui.actions.FormBasedAction;
import solvitix.types.palio.PalioType;

import torn.gui.form.StandardForm;
import torn.omea.framework.errors.OmeaException;

/**
 *  Edits an object of a type in a form.
 */
public abstract class EditOmeaByFormAction extends FormBasedAction
{
    private final PalioType type;

    public EditOmeaByFormAction(PalioType type, Component parent, boolean wide)
    {
        super(type.lang("edition"), type.lang("edition"), parent, wide);
        this.type = type;
    }

    @Override
    protected boolean setupFrame(StandardForm form) throws OmeaException
    {
        // pending: Object, page and privilege navigators
        return false;
    }

    @Override
    protected void performAction(StandardForm form) throws OmeaException
    {
        // pending: Object, page and privilege navigators
    }
}
