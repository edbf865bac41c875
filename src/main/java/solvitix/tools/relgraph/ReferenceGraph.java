package solvitix.tools.relgraph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torn.omea.framework.core.OmeaObjectId;

/**
 *  Objects and the objects each references.
 */
public class ReferenceGraph
{
    private final Map<OmeaObjectId, List<OmeaObjectId>> references = new LinkedHashMap<OmeaObjectId, List<OmeaObjectId>>();

    /** Puts an object with the objects it references (copied). */
    public void insertNode(OmeaObjectId object, Collection<OmeaObjectId> referencedObjects)
    {
        references.put(object, new ArrayList<OmeaObjectId>(referencedObjects));
    }
}
