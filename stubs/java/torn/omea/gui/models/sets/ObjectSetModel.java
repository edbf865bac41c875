// Stand-in for the maker's torn.omea.gui library: a set of objects (pool objects, sessions, connectors...) that may be loading.
package torn.omea.gui.models.sets;

import java.util.List;

import torn.omea.gui.models.ObjectChangesModel;
import torn.omea.gui.models.ObjectTransferModel;

/** Tells its listeners of each object that joins or leaves it. */
public interface ObjectSetModel<T> extends ObjectTransferModel, ObjectChangesModel<T>
{
    int getObjectCount();

    boolean contains(T object);

    /** The objects of the set now. */
    List<T> getObjects();
}
