package solvitix.gui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import com.jgoodies.forms.builder.DefaultFormBuilder;

import palio.application.gui.Borders;

import torn.util.Disposable;
import torn.util.Disposables;

/**
 *  A dialog laid out by a JGoodies form builder, with a button pane below; its disposals run when it is disposed.
 */
public abstract class FormsDialog extends JDialog
{
    private final Disposables disposables = new Disposables();

    public FormsDialog(Frame parent, String title, ModalityType modality)
    {
        super(parent, title, modality);
    }

    public FormsDialog(Dialog parent, String title, ModalityType modality)
    {
        super(parent, title, modality);
    }

    public abstract DefaultFormBuilder defineLayout();

    protected abstract JComponent createButtonPane();

    public void addDisposal(Disposable disposal)
    {
        disposables.add(disposal);
    }

    /**
     *  Lays the dialog out, gives it at least the given size, centres it on its owner and shows it.
     */
    public void initPackAndShow(Dimension minimumSize)
    {
        JPanel content = new JPanel(new BorderLayout(0, 8));
        content.add(defineLayout().getPanel(), BorderLayout.CENTER);
        content.add(createButtonPane(), BorderLayout.SOUTH);
        content.setBorder(Borders.empty8Pixels);
        setContentPane(content);

        setMinimumSize(minimumSize);
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    @Override
    public void dispose()
    {
        disposables.dispose();
        super.dispose();
    }
}
