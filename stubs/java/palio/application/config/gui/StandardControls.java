// Stand-in for the maker's palio.application.config.gui library: controls made of standard Swing components.
package palio.application.config.gui;

import javax.swing.JComboBox;

public class StandardControls
{
    public static Control asControl(JComboBox comboBox)
    {
        return new Control(comboBox);
    }
}
