// Stand-in for the maker's torn.omea.gui library: a model that tells listeners when what it gives for an object changes.
package torn.omea.gui.models;

public interface ObjectChangesModel<T>
{
    void addObjectChangesListener(ObjectChangesListener<? super T> listener);

    void removeObjectChangesListener(ObjectChangesListener<? super T> listener);
}
