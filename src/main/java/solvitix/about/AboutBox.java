/*
 * Builds a modal dialog with no owner frame that shows a localized text, with the application
 * title, beside an icon, and a right-aligned close button under it. The close button only hides
 * the dialog, so the same instance can be shown again.
 */
package solvitix.about;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import solvitix.util.Language;

import palio.application.Home;
import palio.application.gui.Borders;
import palio.application.util.CommonsLanguage;

import torn.util.ResourceManager;

/**
 *  The "about" dialog of the Help menu.
 */
public class AboutBox extends JDialog
{
    public AboutBox()
    {
        // A null Frame leaves the dialog without an owner, and the true flag makes it modal, so
        // setVisible(true) blocks the caller until the dialog is hidden.
        super((Frame) null, Language.getText("app.about.title"), true);

        JLabel text = new JLabel(Language.getText("app.about.text", Home.getApplicationTitle()),
                                 ResourceManager.getIcon("icon/designer16x16.gif"), JLabel.LEFT);
        text.setBorder(Borders.empty8Pixels);

        JButton close = new JButton(CommonsLanguage.getText("generics.close"));
        close.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setVisible(false);
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(close);

        getContentPane().add(text, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Making close the default button lets the Enter key dismiss the dialog as well.
        getRootPane().setDefaultButton(close);
        pack();
        // Placed after pack so that centering uses the final size; a null reference centers the
        // dialog on the screen.
        setLocationRelativeTo(null);
    }
}
