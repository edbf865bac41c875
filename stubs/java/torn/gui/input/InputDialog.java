// Stand-in for the maker's torn.gui library: a modal OK/Cancel dialog that asks the user for one input element's value.
package torn.gui.input;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import torn.gui.form.Form;

public class InputDialog
{
    public static Object getUserInput(Component parent, String title, InputElement input)
    {
        return getUserInput(parent, title, input, null);
    }

    /**
     *  @return the element's value when the user confirms (and the validator,
     *          if any, and a form's own field validators accept it); null when the user cancels
     */
    public static Object getUserInput(Component parent, String title, final InputElement input, InputValidator validator)
    {
        JOptionPane pane = new JOptionPane(input.getComponent(), JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        while (true) {
            JDialog dialog = pane.createDialog(parent, title);
            dialog.addWindowListener(new WindowAdapter() {
                public void windowOpened(WindowEvent e)
                {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run()
                        {
                            input.focus();
                        }
                    });
                }
            });
            dialog.setVisible(true);
            dialog.dispose();
            Object answer = pane.getValue();
            if (!(answer instanceof Integer) || ((Integer) answer).intValue() != JOptionPane.OK_OPTION)
                return null;
            String problem = input.getValue() instanceof Form ? ((Form) input.getValue()).checkFields() : null;
            if (problem != null)
                JOptionPane.showMessageDialog(parent, problem, title, JOptionPane.ERROR_MESSAGE);
            else if (validator == null || validator.validate(input))
                return input.getValue();
        }
    }
}
