// Stand-in for the maker's torn.omea.gui library: the pool objects that a reference reaches from the objects of another pool set.
package torn.omea.gui.models.sets;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.functions.OmeaFunctions;
import torn.omea.framework.models.OmeaObjectSetModel;
import torn.omea.gui.functions.OmeaPoolFunctionGenerator;
import torn.omea.gui.models.ObjectFunctionModel;

public class AccessedSetModel2 extends OmeaObjectSetModel
{
    /** The objects that <code>reference</code> of the objects of <code>source</code> points to. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public AccessedSetModel2(OmeaObjectSetModel source, String reference)
    {
        super(source.getPool().getReferencePool(reference), source.getContext());
        AccessedSetModel.follow(this, source, (ObjectFunctionModel) new OmeaPoolFunctionGenerator(
            source.getPool(), getContext()).convert(OmeaFunctions.reference(source.getPool(), reference)));
    }
}
