package solvitix.navigator.mvc;

import java.awt.Frame;

import solvitix.types.palio.PalioEnvironment;

import palio.application.gui.StandardFormFrame;

import torn.gui.form.Form;
import torn.omea.framework.core.OmeaObjectId;

/**
 *  Creates a controller page under a type: a Groovy object holding the generated controller and a page
 *  whose body it is.
 */
public class CreateControllerPageFrame extends StandardFormFrame
{
    private final PalioEnvironment environment;
    private final OmeaObjectId type;
    private final String codePrefix;

    public CreateControllerPageFrame(Frame parent, PalioEnvironment environment, OmeaObjectId type, String codePrefix)
    {
        // pending: Controller pages
        super(environment.pages.lang("creation"), 75);
        this.environment = environment;
        this.type = type;
        this.codePrefix = codePrefix;
    }

    @Override
    protected Form createForm()
    {
        // pending: Controller pages
        return null;
    }

    @Override
    protected boolean performAction()
    {
        // pending: Controller pages
        return false;
    }
}
