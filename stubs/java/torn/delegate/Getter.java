// Stand-in for the maker's torn.delegate library: supplies a value on demand.
package torn.delegate;

public interface Getter
{
    public Object get();
}
