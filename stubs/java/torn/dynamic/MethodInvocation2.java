// Stand-in for the maker's torn.dynamic library: calls a method, found by its name, of the object given as the first argument.
package torn.dynamic;

import java.util.Arrays;

public class MethodInvocation2 extends Invocation
{
    public MethodInvocation2(Class<?> targetClass, String methodName)
    {
        super(methodName);
    }

    /**
     *  args[0] is the target (an instance of the class given), the rest
     *  are the method's arguments.
     */
    public Object invoke(Object... args)
    {
        Object[] rest = Arrays.copyOfRange(args, 1, args.length);
        return Dynamic.call(Dynamic.findMethod(args[0].getClass(), methodName, false, rest), args[0], rest);
    }
}
