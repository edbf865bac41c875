package torn.omea.gui.models.lists;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import solvitix.project.StandIn;
import solvitix.types.palio.PalioEnvironment;

import palio.application.util.BOLikeContext;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.std.SimplePool;
import torn.omea.framework.queries.Queries;
import torn.omea.gui.Comparators;
import torn.omea.gui.models.sets.ObjectSetModel;

/** Needs the stand-in server. */
public class SetBasedListModelTest
{
    /** The given objects in the list's order. */
    private static List<Object> order(ObjectListModel<OmeaObjectId> list, OmeaObjectId... objects)
    {
        List<Object> order = new ArrayList<Object>();
        for (int i = 0; i < list.getSize(); i++)
            if (Arrays.asList(objects).contains(list.getElementAt(i))) order.add(list.getElementAt(i));
        return order;
    }

    @Test
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void aSortedListFollowsACommit() throws Exception
    {
        PalioEnvironment palio = StandIn.logOn().palio();
        BOLikeContext context = palio.sharedLocalContext();
        SimplePool pool = palio.globals.pool();
        ObjectListModel<OmeaObjectId> list = new SetBasedListModel<OmeaObjectId>((ObjectSetModel) palio.globals.all(),
            palio.globals.attribute("value"), Comparators.default_ascending);

        OmeaObjectId one = StandIn.create(context, Queries.is(pool.getObjectId("test.list.one")), "value", "list-m");
        OmeaObjectId two = StandIn.create(context, Queries.is(pool.getObjectId("test.list.two")), "value", "list-n");
        assertEquals(Arrays.asList(one, two), order(list, one, two));

        context.getEditable(two).setAttribute("value", "list-a");
        context.commitChanges();
        assertEquals(Arrays.asList(two, one), order(list, one, two));

        context.getEditable(one).makeTransitory();
        context.commitChanges();
        assertEquals(Arrays.asList(two), order(list, one, two));
    }
}
