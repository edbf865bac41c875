package solvitix.gui.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;

import palio.application.gui.StandardFormFrame;
import palio.application.util.Messages;

import torn.gui.ExtendedAction;
import torn.gui.GUIUtils;
import torn.gui.form.Form;
import torn.gui.form.StandardForm;
import torn.omea.framework.errors.OmeaException;
import torn.util.Property;

/**
 *  An action that asks for the data of a form in a modal frame and then performs itself with it.
 */
public abstract class FormBasedAction extends ExtendedAction
{
    private final String title;
    private final Component parent;
    private final boolean wide;

    /**
     *  @param title  the action's name and the frame's title
     *  @param wide   whether the frame is made wide (forms with choice fields)
     */
    public FormBasedAction(String title, String description, Component parent, boolean wide, Property... properties)
    {
        super(title, properties);
        putValue(SHORT_DESCRIPTION, description);
        this.title = title;
        this.parent = parent;
        this.wide = wide;
    }

    /** Adds the fields to the form. */
    protected abstract void createForm(StandardForm form);

    /** Fills the form before it is shown; false when the frame is not to be shown. */
    protected boolean setupFrame(StandardForm form) throws OmeaException
    {
        return true;
    }

    /** Performs the action with the data the user gave. */
    protected abstract void performAction(StandardForm form) throws OmeaException;

    public void actionPerformed(ActionEvent e)
    {
        StandardFormFrame frame = new StandardFormFrame(title, wide ? 75 : 50)
        {
            protected Form createForm()
            {
                StandardForm form = new StandardForm();
                FormBasedAction.this.createForm(form);
                return form;
            }

            protected boolean canShowFrame()
            {
                try
                {
                    return FormBasedAction.this.setupFrame((StandardForm) getForm());
                }
                catch (OmeaException ex)
                {
                    Messages.showErrorMessage(ex);
                    return false;
                }
            }

            protected boolean performAction()
            {
                try
                {
                    FormBasedAction.this.performAction((StandardForm) getForm());
                    return true;
                }
                catch (OmeaException ex)
                {
                    Messages.showErrorMessage(ex);
                    return false;
                }
            }
        };
        frame.setModal(true);
        frame.setParentFrameFromComponent(parent);
        frame.setupFrame();
        frame.pack();
        GUIUtils.centerOn(frame, parent);
        frame.setVisible(true);
    }
}
