// Stand-in for the maker's torn.omea framework: makes the attribute, reference, path and fixed functions.
package torn.omea.framework.functions;

import java.util.Arrays;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;

public class OmeaFunctions
{
    public static Attribute attribute(OmeaPool pool, String name)
    {
        return new Attribute(pool, null, name);
    }

    public static Reference reference(OmeaPool pool, String name)
    {
        return new Reference(pool, name);
    }

    /** The references of a dotted path such as "type.parent". */
    public static Reference path(OmeaPool pool, String path)
    {
        return new Reference(pool, path.split("\\."));
    }

    /** The attribute at the end of a dotted path such as "version.name". */
    public static Attribute pathToAttribute(OmeaPool pool, String path)
    {
        String[] names = path.split("\\.");
        if (names.length == 1) return attribute(pool, path);
        return new Attribute(pool, new Reference(pool, Arrays.copyOf(names, names.length - 1)),
            names[names.length - 1]);
    }

    public static OmeaFunctionModel fixed(final Object value)
    {
        return new OmeaFunctionModel()
        {
            public OmeaPool getPool()
            {
                return null;
            }

            public Object getResult(OmeaContext context, OmeaObjectId objectId)
            {
                return value;
            }

            public String toString()
            {
                return String.valueOf(value);
            }
        };
    }
}
