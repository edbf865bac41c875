// Stand-in for the maker's torn.gui library: an AbstractAction whose values are given as Property objects.
package torn.gui;

import javax.swing.AbstractAction;

import torn.util.Property;

public abstract class ExtendedAction extends AbstractAction
{
    public ExtendedAction(String name, Property... properties)
    {
        super(name);
        for (Property property : properties)
            putProperty(property);
    }

    public ExtendedAction(Property... properties)
    {
        for (Property property : properties)
            putProperty(property);
    }

    public void putProperty(Property property)
    {
        putValue(property.getName(), property.getValue());
    }
}
