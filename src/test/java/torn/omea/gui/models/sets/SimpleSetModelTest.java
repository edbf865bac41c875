package torn.omea.gui.models.sets;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import solvitix.project.StandIn;
import solvitix.types.palio.PalioEnvironment;

import palio.application.util.BOLikeContext;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.Query;
import torn.omea.framework.core.std.SimplePool;
import torn.omea.framework.functions.OmeaFunctions;
import torn.omea.framework.queries.Queries;

/** Needs the stand-in server. */
public class SimpleSetModelTest
{
    private static Query valueIs(SimplePool pool, String value)
    {
        return Queries.isEqual(OmeaFunctions.attribute(pool, "value"), OmeaFunctions.fixed(value));
    }

    @Test
    public void aFilterChangeSelectsTheObjectsOfTheNewFilter() throws Exception
    {
        PalioEnvironment palio = StandIn.logOn().palio();
        BOLikeContext context = palio.sharedLocalContext();
        SimplePool pool = palio.globals.pool();
        OmeaObjectId red = StandIn.create(context, Queries.is(pool.getObjectId("test.filter.red")), "value", "filter-red");
        OmeaObjectId blue = StandIn.create(context, Queries.is(pool.getObjectId("test.filter.blue")), "value", "filter-blue");
        SimpleSetModel set = new SimpleSetModel(palio.context(), Queries.none(pool));
        assertEquals(0, set.getObjectCount());

        set.setFilter(valueIs(pool, "filter-red"));
        assertEquals(Arrays.asList(red), set.getObjects());
        set.setFilter(valueIs(pool, "filter-blue"));
        assertEquals(Arrays.asList(blue), set.getObjects());
        set.setEmptyFilter();
        assertEquals(0, set.getObjectCount());
    }
}
