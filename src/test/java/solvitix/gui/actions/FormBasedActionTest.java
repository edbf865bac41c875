/*
 * Drives the page actions without their frames. Each action creates its form into a Fields map and
 * sets it up with proposed values. The test then enters the name and code a user would type and
 * performs the action, and the new page is looked up by its code. A session from StandIn.logOn,
 * its Palio environment and the type object with key 3 are set up once and shared. The last test
 * runs SetAsDefaultPage on its own thread, closes any dialog it shows, then sets the default page
 * to 40.
 */
package solvitix.gui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;

import org.junit.BeforeClass;
import org.junit.Test;

import solvitix.project.Session;
import solvitix.project.StandIn;
import solvitix.types.palio.PalioEnvironment;
import solvitix.types.palio.Pages;

import torn.gui.form.StandardForm;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;

/** The page actions' OK path: the form the frame would show, filled by the user, then performed. */
public class FormBasedActionTest
{
    /** The values of the fields the user filled. */
    static class Fields extends StandardForm
    {
        /**
         * Insertion-ordered, so getFields lists fields in the order they were first set; setting a
         * field again keeps its place.
         */
        final Map<Object, Object> values = new LinkedHashMap<Object, Object>();

        public Collection<Object> getFields()
        {
            return values.keySet();
        }

        public Object getField(Object fieldId)
        {
            // Null for a field never set.
            return values.get(fieldId);
        }

        public void setField(Object fieldId, Object value)
        {
            values.put(fieldId, value);
        }
    }

    private static Session session;
    private static PalioEnvironment env;
    private static OmeaObjectId news;

    @BeforeClass
    public static void logOn() throws Exception
    {
        session = StandIn.logOn();
        env = session.palio();
        news = env.types.pool().getObjectId(3L);
    }

    /** Creates with the action a page named so, whose code is the one proposed plus the suffix. */
    private static OmeaObject create(FormBasedAction action, String name, String codeSuffix) throws Exception
    {
        Fields form = new Fields();
        action.createForm(form);
        // The test fails unless setupFrame returns true, and setupFrame also fills the proposed
        // code read next.
        assertTrue(action.setupFrame(form));
        // Under the type with key 3 the proposed code is site.news., so the suffix archive gives
        // site.news.archive.
        String code = form.getField("code") + codeSuffix;
        form.setField("name", name);
        form.setField("code", code);
        action.performAction(form);
        // The created page is found by its full code through codeToPage and then loaded from the
        // context.
        return env.context().get(env.codeToPage().getObjectForValue(code));
    }

    @Test
    public void aPageCreatedUnderATypeHasItsCodePrefixAndType() throws Exception
    {
        Pages.CreatePageAction action = env.pages.new CreatePageAction(null);
        // The parent decides both the code prefix and the type reference checked below.
        action.setParent(news);
        OmeaObject page = create(action, "Archive", "archive");
        assertEquals("site.news.archive", page.getAttribute("code"));
        assertEquals(news, page.getReference("type"));
    }

    @Test
    public void aPageCreatedWithItsObjectHasItAsBody() throws Exception
    {
        Pages.CreatePageWithObjectAction action = env.pages.new CreatePageWithObjectAction(null);
        action.setParent(news);
        OmeaObject page = create(action, "Feed", "feed");
        // With this action the code and type are checked on the body object, which must also get a
        // tag.
        OmeaObject body = env.context().get(page.getReference("body"));
        assertEquals("site.news.feed", body.getAttribute("code"));
        assertEquals(news, body.getReference("type"));
        assertNotNull(body.getReference("tag"));
    }

    @Test
    public void setAsDefaultPageChangesTheDefaultPage() throws Exception
    {
        final Pages.SetAsDefaultPage action = env.pages.new SetAsDefaultPage();
        action.setItem(env.pages.pool().getObjectId(41L));
        // actionPerformed runs on another thread, so this thread can close any showing JDialog
        // every 100 ms until that thread ends.
        Thread thread = new Thread(new Runnable()
        {
            public void run()
            {
                action.actionPerformed(new ActionEvent(new JButton(), 0, null));
            }
        });
        thread.start();
        while (thread.isAlive())
        {
            for (Window window : Window.getWindows())
                if (window instanceof JDialog && window.isShowing())
                    window.dispose();
            thread.join(100);
        }
        assertEquals(Long.valueOf(41L), session.getDefaultPageId());
        // Sets the default page to 40 once the check has passed.
        session.setDefaultPageId(40L);
    }
}
