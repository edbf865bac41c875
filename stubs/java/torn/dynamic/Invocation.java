// Stand-in for the maker's torn.dynamic library: a method named by a string, called with arguments given at call time.
package torn.dynamic;

public abstract class Invocation
{
    protected final String methodName;

    protected Invocation(String methodName)
    {
        this.methodName = methodName;
    }

    /**
     *  Calls the method. An exception thrown by the method is thrown again
     *  as it is when unchecked, wrapped in UndeclaredThrowableException otherwise.
     */
    public abstract Object invoke(Object... args);
}
