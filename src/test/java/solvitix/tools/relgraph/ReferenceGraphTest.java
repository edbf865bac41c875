/*
 * Calls private graph-building methods of ObjectRelationshipTools by reflection, against objects
 * 21 and 23 to 25 of the instance the server starts with. The texts of these objects refer to each
 * other, with 24 and 25 referring to each other. Each test gives ModificationInfo as a small
 * anonymous class. The first reports no modified items, and the second reports object 23 as
 * modified with null content.
 */
package solvitix.tools.relgraph;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

import solvitix.project.StandIn;
import solvitix.util.ModificationInfo;

import palio.services.designer.PalioMetaData;

import torn.omea.framework.core.OmeaObjectId;

public class ReferenceGraphTest
{
    private static OmeaObjectId object(long id)
    {
        // Turns a number into the objects pool's id, so the lists below compare ids.
        return PalioMetaData.objects().getObjectId(id);
    }

    @Test
    public void partialGraphOfASeedObjectReachesEachReferenceOnceThroughTheCycle() throws Exception
    {
        ObjectRelationshipTools tools = new ObjectRelationshipTools(StandIn.logOn().palio().context(), new ModificationInfo()
        {
            public Collection<?> getModifiedItems() { return Collections.emptyList(); }
            public Object getItemContent(Object itemID) { return null; }
        }, null);
        Method build = ObjectRelationshipTools.class.getDeclaredMethod("buildPartialReferenceGraph", OmeaObjectId.class);
        build.setAccessible(true);
        // Levels list objects by distance from 23: 23 itself, then its direct references 24 and
        // 21, then 25. The 24 reached again from 25 is not repeated.
        ReferenceGraph graph = (ReferenceGraph) build.invoke(tools, object(23));

        // 23 -> 24, 21; 24 -> 25; 25 -> 24 (the cycle)
        assertEquals(Arrays.asList(Arrays.asList(object(23)), Arrays.asList(object(24), object(21)), Arrays.asList(object(25))),
            graph.getLevels(Collections.singleton(object(23))));
        // The cycle is still recorded as an edge: 25's references list 24, even though 24 appears
        // only on its first level.
        assertEquals(Arrays.asList(object(24)), graph.getReferences(object(25)));
    }

    @Test
    public void referencesAreWholeIdsAndATextNotThereHasNone() throws Exception
    {
        ObjectRelationshipTools tools = new ObjectRelationshipTools(StandIn.logOn().palio().context(), new ModificationInfo()
        {
            public Collection<?> getModifiedItems() { return Collections.singleton(object(23)); }
            public Object getItemContent(Object itemID) { return null; }
        }, null);
        Method references = ObjectRelationshipTools.class.getDeclaredMethod("findObjectReferences", OmeaObjectId.class, Collection.class);
        references.setAccessible(true);
        // With 23 reported modified and its content null, findObjectReferences finds no references
        // for it.
        assertEquals(Collections.emptySet(), references.invoke(tools, object(23), new HashSet<OmeaObjectId>()));
        // the seed's texts include $*21, $*24 and $*25: none of them is $*2
        Method referees = ObjectRelationshipTools.class.getDeclaredMethod("grabReferees", OmeaObjectId.class, Collection.class);
        referees.setAccessible(true);
        // grabReferees must find nothing that refers to object 2, since a reference counts only as
        // a whole id.
        assertEquals(Collections.emptyList(), referees.invoke(tools, object(2), new ArrayList<OmeaObjectId>()));
    }
}
