// Stand-in for the maker's palio.application.config.gui library: a component that edits a configuration value.
package palio.application.config.gui;

import javax.swing.JComponent;

public class Control
{
    private final JComponent component;

    public Control(JComponent component)
    {
        this.component = component;
    }

    public JComponent getComponent()
    {
        return component;
    }
}
