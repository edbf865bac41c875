// Stand-in for the maker's torn.dynamic library: something that makes a new object on each call.
package torn.dynamic;

public interface Factory
{
    public Object createObject();
}
