// Stand-in for the maker's palio.application.util library: a module that can show (select) one of its items on request.
package palio.application.util;

public interface Navigable
{
    public void showItem(Object item);
}
