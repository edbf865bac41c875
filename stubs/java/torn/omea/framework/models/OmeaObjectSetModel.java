// Stand-in for the maker's torn.omea framework: a set model of the objects of one pool.
package torn.omea.framework.models;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;
import torn.omea.gui.ObjectSpace;
import torn.omea.gui.models.Spaces;
import torn.omea.gui.models.sets.ObjectSetModel;

public abstract class OmeaObjectSetModel implements ObjectSetModel<OmeaObjectId>
{
    private final OmeaPool pool;

    protected OmeaObjectSetModel(OmeaPool pool)
    {
        this.pool = pool;
    }

    public OmeaPool getPool()
    {
        return pool;
    }

    public ObjectSpace getSpace()
    {
        return Spaces.omeaPool(pool);
    }
}
