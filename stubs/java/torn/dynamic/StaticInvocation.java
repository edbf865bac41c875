// Stand-in for the maker's torn.dynamic library: calls a static method of a class, both found by name.
package torn.dynamic;

public class StaticInvocation extends Invocation
{
    private final String className;
    private Class<?> cls;

    public StaticInvocation(Class<?> cls, String methodName)
    {
        super(methodName);
        this.cls = cls;
        this.className = cls.getName();
    }

    /**
     *  The class is loaded on the first call.
     */
    public StaticInvocation(String className, String methodName)
    {
        super(methodName);
        this.className = className;
    }

    public Object invoke(Object... args)
    {
        if (cls == null)
            cls = Dynamic.loadClass(className);
        return Dynamic.call(Dynamic.findMethod(cls, methodName, true, args), null, args);
    }
}
