// Stand-in for the maker's torn.delegate library: told of the object the user selected (e.g. in a selection frame).
package torn.delegate;

public interface SelectionDelegate
{
    public void objectSelected(Object object);
}
