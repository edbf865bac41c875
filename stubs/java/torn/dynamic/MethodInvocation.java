// Stand-in for the maker's torn.dynamic library: calls a method, found by its name, of a fixed target object.
package torn.dynamic;

public class MethodInvocation extends Invocation
{
    private final Object target;

    public MethodInvocation(Object target, String methodName)
    {
        super(methodName);
        this.target = target;
    }

    public Object invoke(Object... args)
    {
        return Dynamic.call(Dynamic.findMethod(target.getClass(), methodName, false, args), target, args);
    }
}
