// Stand-in for the maker's palio.application.config.gui library: a component that edits a configuration value.
package palio.application.config.gui;

import javax.swing.JComponent;

public class Control
{
    public Control(JComponent component)
    {
    }
}
