// Stand-in for the maker's torn.omea framework: what one commit changed (created or updated) and deleted.
package torn.omea.framework.transaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import torn.omea.framework.core.OmeaObjectId;

public class TransactionNotice
{
    private final Collection<OmeaObjectId> changedObjects;
    private final Collection<OmeaObjectId> deletedObjects;

    public TransactionNotice(Collection<OmeaObjectId> changedObjects, Collection<OmeaObjectId> deletedObjects)
    {
        this.changedObjects = Collections.unmodifiableCollection(new ArrayList<OmeaObjectId>(changedObjects));
        this.deletedObjects = Collections.unmodifiableCollection(new ArrayList<OmeaObjectId>(deletedObjects));
    }

    public Collection<OmeaObjectId> getChangedObjects()
    {
        return changedObjects;
    }

    public Collection<OmeaObjectId> getDeletedObjects()
    {
        return deletedObjects;
    }
}
