// Stand-in for the maker's palio.application.gui library: a frame holding a form with OK and Cancel.
package palio.application.gui;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import palio.application.util.CommonsLanguage;
import palio.application.util.Messages;

import torn.gui.form.Form;
import torn.gui.frame.TornFrame;
import torn.util.GenericActionListener;

/**
 *  Subclasses give the form (createForm) and what OK does (performAction: true when done);
 *  canShowFrame may refuse to show the frame (and prepare the form before it is shown); a hidden frame's form is cleared.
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

    /** Makes the form and lays it out with the OK and Cancel buttons; OK checks the form, then performs the action. */
    public void setupFrame()
    {
        form = createForm();
        JButton ok = new JButton(CommonsLanguage.getText("generics.ok"));
        ok.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                String problem = form.checkFields();
                if (problem != null)
                    Messages.showErrorMessage(problem);
                else if (performAction())
                    close();
            }
        });
        JButton cancel = new JButton(CommonsLanguage.getText("generics.cancel"));
        cancel.addActionListener(new GenericActionListener(this, "close"));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        JComponent pane = form.getPane();
        Dimension size = pane.getPreferredSize();
        size.width = Math.max(size.width, columns * pane.getFontMetrics(pane.getFont()).charWidth('x'));
        pane.setPreferredSize(size);
        setContentPane(Swing.borderVertical(4, null, pane, buttons));
        getRootPane().setDefaultButton(ok);
    }

    public void setVisible(boolean visible)
    {
        if (visible && !canShowFrame())
            return;
        if (!visible)
            form.clear();
        super.setVisible(visible);
    }
}
