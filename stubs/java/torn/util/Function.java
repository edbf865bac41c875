// Stand-in for the maker's torn.util library: a function object of a fixed arity; subclasses override the invoke of their arity.
package torn.util;

public abstract class Function
{
    private final int arity;

    public Function(int arity)
    {
        this.arity = arity;
    }

    public int getArity()
    {
        return arity;
    }

    public Object invoke()
    {
        throw new IllegalArgumentException("A function of arity " + arity + " called without arguments");
    }

    public Object invoke(Object argument)
    {
        throw new IllegalArgumentException("A function of arity " + arity + " called with one argument");
    }
}
