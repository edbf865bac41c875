/*
 * Builds a small form of host, port and instance fields with a button that opens a session to what
 * was typed. The host defaults to localhost and the port to 5465. Each getPane call creates fresh
 * fields.
 */
package solvitix.modules.start;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import solvitix.Application;
import solvitix.util.Language;

import palio.application.gui.Swing;
import palio.application.util.Utils;

import torn.gui.ExtendedAction;
import torn.gui.NumericField;

/**
 *  A new connection to the host, port and instance the user types.
 */
public class ServerInstancesPane
{
    public static Component getPane()
    {
        final JTextField host = new JTextField("localhost", 20);
        final NumericField port = new NumericField(Integer.class, 6);
        final JTextField instance = new JTextField(20);
        port.setValue(5465);

        // Three rows of label and field pairs, filled row by row, with 4-pixel gaps.
        JPanel fields = new JPanel(new GridLayout(3, 2, 4, 4));
        fields.add(new JLabel(Language.getText("sessions.servers.host")));
        fields.add(host);
        fields.add(new JLabel(Language.getText("sessions.servers.port")));
        fields.add(port);
        fields.add(new JLabel(Language.getText("sessions.servers.instance")));
        fields.add(instance);

        ExtendedAction connect = new ExtendedAction(Language.getText("sessions.open"))
        {
            public void actionPerformed(ActionEvent e)
            {
                Number number = port.getValue(false);
                // An empty or unreadable port falls back to 5465. The host and instance are passed
                // as typed, even when empty.
                Application.openSession(host.getText(), number == null ? 5465 : number.intValue(), instance.getText());
            }
        };
        return Swing.borderVertical(6, fields, null, Utils.createMainButtonBar(new Object[] { "-", connect }));
    }
}
