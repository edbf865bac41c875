// Stand-in for the maker's torn.omea.gui library: a set of objects (pool objects, sessions, connectors...) that may be loading.
package torn.omea.gui.models.sets;

import torn.omea.gui.models.ObjectTransferModel;

public interface ObjectSetModel<T> extends ObjectTransferModel
{
    int getObjectCount();

    boolean contains(T object);
}
