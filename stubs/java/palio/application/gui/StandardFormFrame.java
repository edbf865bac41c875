// Stand-in for the maker's palio.application.gui library: a frame holding a form with OK and Cancel.
package palio.application.gui;

import torn.gui.form.Form;
import torn.gui.frame.TornFrame;

/**
 *  Subclasses give the form (createForm) and what OK does (performAction: true when done);
 *  canShowFrame may refuse to show the frame (and prepare the form before it is shown).
 */
public abstract class StandardFormFrame extends TornFrame
{
    private final int columns;
    private Form form;

    /** A frame about the given number of text columns wide. */
    public StandardFormFrame(String title, int columns)
    {
        super(title);
        this.columns = columns;
    }

    protected abstract Form createForm();

    protected abstract boolean performAction();

    protected boolean canShowFrame()
    {
        return true;
    }

    public Form getForm()
    {
        return form;
    }

    /** Makes the form and lays it out with the OK and Cancel buttons. */
    public void setupFrame()
    {
        // pending: Parameters, roles, tasks and designer users modules
        form = createForm();
    }

    public void setVisible(boolean visible)
    {
        if (visible && !canShowFrame())
            return;
        super.setVisible(visible);
    }
}
