// Stand-in for the maker's palio.application.session library: one object type (a pool) of an environment, with its functions and presentations.
package palio.application.session;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;
import torn.omea.framework.core.std.SimplePool;
import torn.omea.framework.functions.OmeaFunctionModel;
import torn.omea.framework.functions.OmeaFunctions;
import torn.omea.framework.models.OmeaObjectSetModel;
import torn.omea.framework.queries.Queries;
import torn.omea.gui.ObjectSpace;
import torn.omea.gui.functions.OmeaPoolFunctionGenerator;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.Spaces;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.gui.models.sets.SimpleSetModel;

public abstract class OmeaType
{
    private final OmeaEnvironment<?, ?> environment;
    private final String type;

    private OmeaObjectSetModel all;
    private AbstractPresentation<OmeaObjectId> presentationForList;
    private AbstractPresentation<OmeaObjectId> presentationForTree;

    public OmeaType(OmeaEnvironment<?, ?> environment, String type)
    {
        this.environment = environment;
        this.type = type;
        environment.register(this);
    }

    public OmeaEnvironment<?, ?> environment()
    {
        return environment;
    }

    /** The type's id, which is also its pool's id. */
    public String type()
    {
        return type;
    }

    /** The type's pool; each type's pool has objects of one key. */
    public SimplePool pool()
    {
        return (SimplePool) environment.pool(type);
    }

    public OmeaContext context()
    {
        return environment.context();
    }

    public ObjectSpace space()
    {
        return Spaces.omeaPool(pool());
    }

    public OmeaPoolFunctionGenerator generator()
    {
        return new OmeaPoolFunctionGenerator(pool(), context());
    }

    public OmeaObjectSetModel all()
    {
        if (all == null)
            all = new SimpleSetModel(context(), Queries.all(pool()));
        return all;
    }

    public ObjectFunctionModel<OmeaObjectId, Object> attribute(String name)
    {
        return generator().convert(OmeaFunctions.attribute(pool(), name));
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public <V> ObjectFunctionModel<OmeaObjectId, V> attribute(String name, Class<V> type)
    {
        return (ObjectFunctionModel) attribute(name);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public ObjectFunctionModel<OmeaObjectId, OmeaObjectId> reference(String name)
    {
        return (ObjectFunctionModel) generator().convert(OmeaFunctions.reference(pool(), name));
    }

    /** The key of each object. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public <K> ObjectFunctionModel<OmeaObjectId, K> key(final Class<K> keyClass)
    {
        return (ObjectFunctionModel) generator().convert(new OmeaFunctionModel()
        {
            public OmeaPool getPool()
            {
                return pool();
            }

            public Object getResult(OmeaContext context, OmeaObjectId objectId)
            {
                return objectId.getKey();
            }

            public String toString()
            {
                return type + ".key";
            }
        });
    }

    public abstract AbstractPresentation<OmeaObjectId> createPresentation(boolean tree);

    public AbstractPresentation<OmeaObjectId> cachedPresentationForList()
    {
        if (presentationForList == null)
            presentationForList = createPresentation(false);
        return presentationForList;
    }

    public AbstractPresentation<OmeaObjectId> cachedPresentationForTree()
    {
        if (presentationForTree == null)
            presentationForTree = createPresentation(true);
        return presentationForTree;
    }
}
