// Stand-in for the maker's torn.omea.gui library: finds the object of a set by the value of a function unique in it (e.g. a code).
package torn.omea.gui.models;

import torn.omea.gui.models.sets.ObjectSetModel;

public class UniqueIndex<T, K>
{
    private final ObjectSetModel<T> set;
    private final ObjectFunctionModel<T, K> key;

    public UniqueIndex(ObjectSetModel<T> set, ObjectFunctionModel<T, K> key)
    {
        this.set = set;
        this.key = key;
    }

    /** The object of the set whose key is <code>value</code>, or null. */
    public T getObjectForValue(K value)
    {
        for (T object : set.getObjects())
        {
            try
            {
                if (value.equals(key.getResult(object))) return object;
            }
            catch (ResultUnavailableException e)
            {
                // an object whose key cannot be read is not the one
            }
        }
        return null;
    }
}
