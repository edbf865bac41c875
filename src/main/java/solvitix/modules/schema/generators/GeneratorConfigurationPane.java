package solvitix.modules.schema.generators;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

/**
 *  A vendor's script generator and the pane of its options.
 */
public abstract class GeneratorConfigurationPane
{
    private final String name;
    private final JPanel pane = new JPanel();

    public GeneratorConfigurationPane(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public boolean validateFields()
    {
        return true;
    }

    public Map<String, String> getParams()
    {
        return new HashMap<String, String>();
    }

    public Component getPane()
    {
        return pane;
    }

    public String toString()
    {
        return name;
    }
}
