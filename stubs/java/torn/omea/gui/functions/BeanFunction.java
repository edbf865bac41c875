// Stand-in for the maker's torn.omea.gui library: the value a bean's getter gives, called by reflection.
package torn.omea.gui.functions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import torn.omea.gui.models.ResultUnavailableException;
import torn.omea.gui.models.Spaces;

public class BeanFunction extends StaticFunction<Object, Object>
{
    private final Method getter;

    /** The result of the public no-argument method <code>getterName</code> of <code>beanClass</code>. */
    public BeanFunction(Class<?> beanClass, String getterName)
    {
        super(Spaces.javaClass(beanClass), Spaces.anything);
        try
        {
            getter = beanClass.getMethod(getterName);
        }
        catch (NoSuchMethodException e)
        {
            throw new IllegalArgumentException(beanClass.getName() + " has no method " + getterName + "()", e);
        }
    }

    public Object getResult(Object object) throws ResultUnavailableException
    {
        try
        {
            return getter.invoke(object);
        }
        catch (InvocationTargetException e)
        {
            throw new ResultUnavailableException(e.getCause());
        }
        catch (IllegalAccessException e)
        {
            throw new ResultUnavailableException(e);
        }
    }
}
