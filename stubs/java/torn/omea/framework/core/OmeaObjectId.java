// Stand-in for the maker's torn.omea framework: the id of a pool object (its pool and key).
package torn.omea.framework.core;

public abstract class OmeaObjectId
{
    private final OmeaPool pool;
    private final Object key;

    protected OmeaObjectId(OmeaPool pool, Object key)
    {
        this.pool = pool;
        this.key = key;
    }

    public OmeaPool getPool()
    {
        return pool;
    }

    public Object getKey()
    {
        return key;
    }

    public boolean equals(Object other)
    {
        if (this == other) return true;
        if (!(other instanceof OmeaObjectId)) return false;
        OmeaObjectId id = (OmeaObjectId)other;
        return pool == id.pool && (key == null ? id.key == null : key.equals(id.key));
    }

    public int hashCode()
    {
        return 31 * pool.getId().hashCode() + (key == null ? 0 : key.hashCode());
    }

    public String toString()
    {
        return String.valueOf(key);
    }
}
