// Stand-in for the maker's torn.omea.gui library: told when what a model gives for an object (or for all objects) changes.
package torn.omea.gui.models;

public interface ObjectChangesListener<T>
{
    void objectChanged(T object);

    void allObjectsChanged();
}
