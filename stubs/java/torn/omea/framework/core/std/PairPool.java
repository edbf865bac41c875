// Stand-in for the maker's torn.omea framework: a pool of pairs, each keyed by its two references.
package torn.omea.framework.core.std;

import java.util.Arrays;
import java.util.List;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;

public class PairPool extends OmeaPool
{
    private final String leftReference;
    private final OmeaPool leftPool;
    private final String rightReference;
    private final OmeaPool rightPool;

    public PairPool(String id, String leftReference, OmeaPool leftPool,
        String rightReference, OmeaPool rightPool)
    {
        super(id);
        this.leftReference = leftReference;
        this.rightReference = rightReference;
        this.leftPool = leftPool;
        this.rightPool = rightPool;
        addReference(leftReference, leftPool);
        addReference(rightReference, rightPool);
    }

    public String getLeftReference()
    {
        return leftReference;
    }

    public String getRightReference()
    {
        return rightReference;
    }

    public OmeaPool getLeftPool()
    {
        return leftPool;
    }

    public OmeaPool getRightPool()
    {
        return rightPool;
    }

    public Id getObjectId(OmeaObjectId left, OmeaObjectId right)
    {
        return new Id(this, left, right);
    }

    public static class Id extends OmeaObjectId
    {
        Id(PairPool pool, OmeaObjectId left, OmeaObjectId right)
        {
            super(pool, Arrays.asList(left, right));
        }

        /** "left:right", as the designer history keeps it. */
        public String toString()
        {
            List<?> key = (List<?>)getKey();
            return key.get(0) + ":" + key.get(1);
        }
    }
}
