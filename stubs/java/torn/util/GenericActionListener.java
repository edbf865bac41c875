// Stand-in for the maker's torn.util library: an ActionListener that calls a method of a target by name.
package torn.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import torn.dynamic.MethodInvocation;

/**
 *  Calls target.method(event) when the target has such a method,
 *  target.method() otherwise.
 */
public class GenericActionListener implements ActionListener
{
    private final MethodInvocation invocation;
    private final boolean passEvent;

    public GenericActionListener(Object target, String methodName)
    {
        this.invocation = new MethodInvocation(target, methodName);
        this.passEvent = hasEventParameter(target.getClass(), methodName, ActionEvent.class);
    }

    public void actionPerformed(ActionEvent e)
    {
        if (passEvent)
            invocation.invoke(e);
        else
            invocation.invoke();
    }

    static boolean hasEventParameter(Class<?> cls, String methodName, Class<?> eventClass)
    {
        for (Class<?> c = cls; c != null; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.getName().equals(methodName) && m.getParameterTypes().length == 1
                    && m.getParameterTypes()[0].isAssignableFrom(eventClass))
                    return true;
        return false;
    }
}
