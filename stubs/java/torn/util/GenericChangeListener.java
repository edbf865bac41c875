// Stand-in for the maker's torn.util library: a ChangeListener that calls a method of a target by name.
package torn.util;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import torn.dynamic.MethodInvocation;

/**
 *  Calls target.method(event) when the target has such a method,
 *  target.method() otherwise.
 */
public class GenericChangeListener implements ChangeListener
{
    private final MethodInvocation invocation;
    private final boolean passEvent;

    public GenericChangeListener(Object target, String methodName)
    {
        this.invocation = new MethodInvocation(target, methodName);
        this.passEvent = GenericActionListener.hasEventParameter(target.getClass(), methodName, ChangeEvent.class);
    }

    public void stateChanged(ChangeEvent e)
    {
        if (passEvent)
            invocation.invoke(e);
        else
            invocation.invoke();
    }
}
