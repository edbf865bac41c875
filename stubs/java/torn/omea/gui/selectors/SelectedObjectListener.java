// Stand-in for the maker's torn.omea.gui library: told when a selector's selected object changes.
package torn.omea.gui.selectors;

public interface SelectedObjectListener<T>
{
    void selectedObjectChanged(T previous, T next);
}
