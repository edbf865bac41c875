/*
 * Keeps, per object, the ordered list of objects it references and walks those references
 * breadth-first. insertNode replaces any earlier entry for the same object. getReferences treats
 * an object without an entry as one that references nothing.
 */
package solvitix.tools.relgraph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

    public List<OmeaObjectId> getReferences(OmeaObjectId object)
    {
        List<OmeaObjectId> list = references.get(object);
        return list == null ? Collections.<OmeaObjectId>emptyList() : list;
    }

    /** The objects reached from the roots, level by level; each on the first level that reaches it. */
    public List<List<OmeaObjectId>> getLevels(Collection<OmeaObjectId> roots)
    {
        List<List<OmeaObjectId>> levels = new ArrayList<List<OmeaObjectId>>();
        // The roots are marked as reached up front, so a root that is also referenced stays on
        // level 0. Together with the add check below, this stops cycles: a→b→a gives the levels
        // [a], [b].
        Set<OmeaObjectId> reached = new HashSet<OmeaObjectId>(roots);
        List<OmeaObjectId> level = new ArrayList<OmeaObjectId>(roots);
        // Stops at the first level that adds nothing new; empty roots therefore give no levels.
        while (!level.isEmpty())
        {
            levels.add(level);
            List<OmeaObjectId> next = new ArrayList<OmeaObjectId>();
            for (OmeaObjectId object : level)
                for (OmeaObjectId referenced : getReferences(object))
                    if (reached.add(referenced))
                        next.add(referenced);
            level = next;
        }
        return levels;
    }
}
