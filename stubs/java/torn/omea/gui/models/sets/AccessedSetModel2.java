// Stand-in for the maker's torn.omea.gui library: the pool objects that a reference reaches from the objects of another pool set.
package torn.omea.gui.models.sets;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.models.OmeaObjectSetModel;
import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferState;

public class AccessedSetModel2 extends OmeaObjectSetModel
{
    private final OmeaObjectSetModel source;
    private final String reference;

    /** The objects that <code>reference</code> of the objects of <code>source</code> points to. */
    public AccessedSetModel2(OmeaObjectSetModel source, String reference)
    {
        super(source.getPool().getReferencePool(reference));
        this.source = source;
        this.reference = reference;
    }

    public int getObjectCount()
    {
        // pending: Object models, presentations and selectors
        return 0;
    }

    public boolean contains(OmeaObjectId object)
    {
        // pending: Object models, presentations and selectors
        return false;
    }

    public ObjectTransferState getObjectTransferState()
    {
        // pending: Object models, presentations and selectors
        return ObjectTransferState.READY;
    }

    public void addObjectTransferListener(ObjectTransferListener listener)
    {
        // pending: Object models, presentations and selectors
    }

    public void removeObjectTransferListener(ObjectTransferListener listener)
    {
        // pending: Object models, presentations and selectors
    }
}
