/*
 * Creates a type, two objects and a protected page whose body is one of them, then checks the
 * columns putTableColumns adds to content models for pages and objects. For pages, the checks
 * cover the protected flag, the icon and the code. For objects, the flag column shows the page
 * icon on a page body and the empty icon on any other object, and the icon column follows the
 * object type.
 */
package solvitix.types.palio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import solvitix.project.StandIn;

import palio.application.util.BOLikeContext;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.models.DefaultContentModel;
import torn.omea.framework.queries.Queries;

/** Needs the stand-in server. */
public class PalioEnvironmentTest
{
    @Test
    public void putTableColumnsGivesThePageIconAndFlagColumns() throws Exception
    {
        PalioEnvironment palio = StandIn.logOn().palio();
        BOLikeContext context = palio.sharedLocalContext();
        // Each create commits before the next one runs, so the objects can refer to type and the
        // page can refer to body by id.
        OmeaObjectId type = StandIn.create(context, Queries.all(palio.types.pool()), "code", "testflags", "name", "Flags");
        OmeaObjectId body = StandIn.create(context, Queries.all(palio.objects.pool()), "code", "testflags.body", "name", "Body",
            "type", type, "object-type", ObjectTypes.jPalioClassicId);
        OmeaObjectId other = StandIn.create(context, Queries.all(palio.objects.pool()), "code", "testflags.other", "name", "Other",
            "type", type, "object-type", ObjectTypes.groovyId);
        // protected is set so that the isProtected column has a true value to show.
        OmeaObjectId page = StandIn.create(context, Queries.all(palio.pages.pool()), "code", "testflags.page", "name", "Page",
            "type", type, "body", body, "protected", Boolean.TRUE);

        DefaultContentModel<OmeaObjectId> pages = new DefaultContentModel<OmeaObjectId>(palio.pages.space());
        palio.putTableColumns(pages, palio.pages);
        assertEquals(Boolean.TRUE, pages.getContent(page, "isProtected"));
        // assertSame requires the column to return the very object that icon_key yields for the
        // page, not merely an equal one.
        assertSame(PalioEnvironment.icon_key.getResult(page), pages.getContent(page, "icon"));
        assertEquals("testflags.page", pages.getContent(page, "code"));

        DefaultContentModel<OmeaObjectId> objects = new DefaultContentModel<OmeaObjectId>(palio.objects.space());
        palio.putTableColumns(objects, palio.objects);
        // body counts as a page body because page refers to it; other has no page referring to it.
        assertTrue(palio.pageBodies().contains(body));
        assertSame(PalioEnvironment.icon_page.getResult(body), objects.getContent(body, "flag"));
        assertSame(PalioEnvironment.icon_empty.getResult(other), objects.getContent(other, "flag"));
        assertSame(ObjectTypes.groovyIcon, objects.getContent(other, "icon"));
    }
}
