// Stand-in for the maker's torn.omea framework: a set model of the objects of one pool, read in a context.
package torn.omea.framework.models;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;
import torn.omea.gui.models.Spaces;
import torn.omea.gui.models.sets.StaticSetModel;

public abstract class OmeaObjectSetModel extends StaticSetModel<OmeaObjectId>
{
    private final OmeaPool pool;
    private final OmeaContext context;

    protected OmeaObjectSetModel(OmeaPool pool, OmeaContext context)
    {
        super(Spaces.omeaPool(pool));
        this.pool = pool;
        this.context = context;
    }

    public OmeaPool getPool()
    {
        return pool;
    }

    public OmeaContext getContext()
    {
        return context;
    }
}
