// Stand-in for the maker's torn.omea.gui library: makes object functions for the ids of a set from the framework's functions.
package torn.omea.gui.functions;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.functions.OmeaFunctionModel;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.sets.ObjectSetModel;

public class OmeaToObjectFunctionConverter
{
    private final OmeaContext context;

    public OmeaToObjectFunctionConverter(ObjectSetModel<OmeaObjectId> set, OmeaContext context)
    {
        this.context = context;
    }

    /** <code>function</code> evaluated in the context for the ids of the set. */
    public ObjectFunctionModel<OmeaObjectId, Object> convert(OmeaFunctionModel function)
    {
        return new OmeaPoolFunctionGenerator(function.getPool(), context).convert(function);
    }
}
