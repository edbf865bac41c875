package solvitix.tools.relgraph;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import org.junit.Test;

import solvitix.project.StandIn;
import solvitix.util.ModificationInfo;

import palio.services.designer.PalioMetaData;

import torn.omea.framework.core.OmeaObjectId;

public class ReferenceGraphTest
{
    private static OmeaObjectId object(long id)
    {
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
        ReferenceGraph graph = (ReferenceGraph) build.invoke(tools, object(23));

        // 23 -> 24, 21; 24 -> 25; 25 -> 24 (the cycle)
        assertEquals(Arrays.asList(Arrays.asList(object(23)), Arrays.asList(object(24), object(21)), Arrays.asList(object(25))),
            graph.getLevels(Collections.singleton(object(23))));
        assertEquals(Arrays.asList(object(24)), graph.getReferences(object(25)));
    }
}
