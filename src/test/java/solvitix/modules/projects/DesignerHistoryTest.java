/*
 * Checks the designer history views and filters against data committed once before the tests.
 * commit creates a page and renames it, and creates an object tag and a media content. It also has
 * designer 2 change the global news.count. The tests read history rows through the selector's
 * table or through queries built by the filters, then compare operations, objects and row keys.
 */
package solvitix.modules.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import solvitix.gui.GenericComponents;
import solvitix.project.StandIn;
import solvitix.types.palio.PalioEnvironment;

import palio.application.filters.Filter;
import palio.application.filters.FilterPane;
import palio.application.filters.ReferenceFilter;
import palio.application.filters.TimestampFilter;
import palio.application.util.BOLikeContext;
import palio.services.designer.PalioMetaData;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.Query;
import torn.omea.framework.core.std.SimplePool;
import torn.omea.framework.queries.Queries;
import torn.omea.gui.models.sets.ObjectSetModel;
import torn.omea.gui.models.sets.SimpleSetModel;
import torn.omea.gui.selectors.ListSelector;

/** Needs the stand-in server. */
public class DesignerHistoryTest
{
    private static PalioEnvironment palio;
    /**
     * Ids of the objects commit creates or picks, read by the tests.
     */
    private static OmeaObjectId page, tag, content, designer;

    @BeforeClass
    public static void commit() throws Exception
    {
        palio = StandIn.logOn().palio();
        BOLikeContext admin = palio.sharedLocalContext();
        page = StandIn.create(admin, Queries.all(palio.pages.pool()), "code", "history.page", "name", "Page");
        // Renaming after create and committing gives the page a second history entry, which the
        // first test reads as changed above created.
        admin.getEditable(page).setAttribute("name", "Changed");
        admin.commitChanges();
        tag = StandIn.create(admin, Queries.all(pool("object tags")), "content", "tag");
        // A tag and a media content are created so the first test can check that their history
        // shows no rows.
        content = StandIn.create(admin, Queries.all(pool("media contents")), "content", new byte[] { 1 });
        designer = pool("designer-users").getObjectId(2L);
        // This change goes through a context built with the designer, which the user filter later
        // selects.
        BOLikeContext context = new BOLikeContext(palio.context(), designer);
        context.getEditable(pool("globals").getObjectId("news.count")).setAttribute("value", "7");
        context.commitChanges();
    }

    private static SimplePool pool(String id)
    {
        // Casts whatever pool the metadata holds for the id to SimplePool.
        return (SimplePool) PalioMetaData.getInstance().getPool(id);
    }

    @Test
    public void objectHistoryIsNewestFirstWithoutTagsAndMediaContents() throws Exception
    {
        // The table is the first JTable in the selector's pane; column 1 holds the operation and
        // column 2 the object.
        JTable table = find(palio.history.createSelector().getPane(), JTable.class).get(0);
        palio.history.showObjectHistory(page);
        assertEquals(2, table.getRowCount());
        assertEquals(Arrays.asList("changed", page, "created", page),
            Arrays.asList(table.getValueAt(0, 1), table.getValueAt(0, 2), table.getValueAt(1, 1), table.getValueAt(1, 2)));
        palio.history.showObjectHistory(tag);
        assertEquals(0, table.getRowCount());
        palio.history.showObjectHistory(content);
        assertEquals(0, table.getRowCount());
    }

    @Test
    public void aTextChangeIsInTheHistoryOfItsObject() throws Exception
    {
        BOLikeContext admin = palio.sharedLocalContext();
        OmeaObjectId object = StandIn.create(admin, Queries.all(palio.objects.pool()), "code", "history.text");
        // The text lives on the object's tag, yet its change is listed under the object itself.
        admin.getEditable(palio.context().get(object).getReference("tag")).setAttribute("content", "text");
        admin.commitChanges();
        JTable table = find(palio.history.createSelector().getPane(), JTable.class).get(0);
        palio.history.showObjectHistory(object);
        assertEquals(Arrays.asList("changed", object), Arrays.asList(table.getValueAt(0, 1), table.getValueAt(0, 2)));
        // its name and text saved together are one change
        admin.getEditable(object).setAttribute("name", "Text");
        admin.getEditable(palio.context().get(object).getReference("tag")).setAttribute("content", "changed");
        admin.commitChanges();
        palio.history.showObjectHistory(object);
        // Created, the first text change and the combined change make three rows.
        assertEquals(3, table.getRowCount());
    }

    @Test
    public void filtersSelectByDatesUserAndPoolType() throws Exception
    {
        // Three filters over history rows: by operationDate, by user through a list selector of
        // designer users, and by object.
        TimestampFilter dates = new TimestampFilter(palio.history.pool(), "operationDate", null, "dates");
        ListSelector<OmeaObjectId> users = GenericComponents.createDefaultListSelector(palio,
            (ObjectSetModel) palio.designerUsers.all(), false);
        ReferenceFilter user = new ReferenceFilter(palio.history.pool(), "user", "user", "users", users);
        ObjectHistoryFilter object = new ObjectHistoryFilter(palio, "object");
        FilterPane filters = new FilterPane(new Filter[] { dates, user, object });

        // Every text field of the date filter gets the same day, which must select rows 110 and
        // 111.
        for (JTextField field : find(dates.getPane(), JTextField.class))
            field.setText("2024-05-02");
        filters.setActiveFilter(dates);
        assertEquals(new HashSet<Long>(Arrays.asList(110L, 111L)), rows(filters.getQuery()));

        // clear resets the filters before the second query, in which both the user and object
        // filters are activated.
        filters.clear();
        users.setSelectedItem(designer);
        // The second check box and the entry at zero-based index 7 of the second combo box in the
        // object filter's pane are chosen.
        find(object.getPane(), JCheckBox.class).get(1).setSelected(true);
        find(object.getPane(), JComboBox.class).get(1).setSelectedIndex(7);
        filters.setActiveFilter(user);
        filters.setActiveFilter(object);
        Set<Long> rows = rows(filters.getQuery());
        assertEquals(2, rows.size());
        assertTrue(rows.contains(112L));
    }

    private static Set<Long> rows(Query query)
    {
        Set<Long> keys = new HashSet<Long>();
        // Each selected id's key is a Long history row key.
        for (OmeaObjectId id : new SimpleSetModel(palio.context(), query).getObjects())
            keys.add((Long) id.getKey());
        return keys;
    }

    private static <C> List<C> find(Component component, Class<C> type)
    {
        // Collects every match in tree order, including the root and components nested inside a
        // match.
        List<C> found = new ArrayList<C>();
        if (type.isInstance(component))
            found.add(type.cast(component));
        if (component instanceof Container)
            for (Component child : ((Container) component).getComponents())
                found.addAll(find(child, type));
        return found;
    }
}
