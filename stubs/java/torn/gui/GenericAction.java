// Stand-in for the maker's torn.gui library: an action that calls an invocation or a function of no arguments.
package torn.gui;

import java.awt.event.ActionEvent;

import torn.dynamic.Invocation;
import torn.util.Function;
import torn.util.Property;

public class GenericAction extends ExtendedAction
{
    private Object invocation;

    /**
     *  @param propertiesAndInvocation  Property objects and one
     *                                  torn.dynamic.Invocation or torn.util.Function
     */
    public GenericAction(String name, Object... propertiesAndInvocation)
    {
        super(name);
        for (Object item : propertiesAndInvocation) {
            if (item instanceof Property)
                putProperty((Property) item);
            else
                invocation = item;
        }
    }

    public GenericAction(Property property, Invocation invocation)
    {
        super(property);
        this.invocation = invocation;
    }

    public void actionPerformed(ActionEvent e)
    {
        if (invocation instanceof Invocation)
            ((Invocation) invocation).invoke();
        else if (invocation instanceof Function)
            ((Function) invocation).invoke();
    }
}
