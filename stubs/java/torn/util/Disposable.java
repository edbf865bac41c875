// Stand-in for the maker's torn.util library: something that releases what it holds (listeners, windows) when disposed.
package torn.util;

public interface Disposable
{
    public void dispose();
}
