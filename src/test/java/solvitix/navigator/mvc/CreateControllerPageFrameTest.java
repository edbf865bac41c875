/*
 * Drives the controller-creation dialog through its form. With handler text whose Date parameter
 * has no format, OK must refuse with a message and create nothing. With the format added, OK must
 * create exactly one page of the new type, whose body is a Groovy object holding the generated
 * controller source. Refusals are read by a Swing timer that finds the error dialog, keeps its
 * message and disposes it, which lets performAction return.
 */
package solvitix.navigator.mvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.Test;

import solvitix.project.StandIn;
import solvitix.types.palio.ObjectTypes;
import solvitix.types.palio.PalioEnvironment;

import torn.gui.form.Form;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.QueryResult;
import torn.omea.framework.queries.Queries;

/** Needs the stand-in server and a display. */
public class CreateControllerPageFrameTest
{
    /**
     * A line names a handler with its views, privileges and a default flag, separated by
     * semicolons. Indented lines give its parameters as name, request name and type. In them, the
     * fifth field is the format and the sixth marks the parameter required.
     */
    private static final String HANDLERS = "list; cms.list, cms.footer; cms.read; default\n  day; _Day; Date\n"
        + "save; cms.form\n  id; _RowID; Long; ; ; required\n";

    @Test
    public void okCreatesTheGroovyObjectAndItsPageOnlyForValidData() throws Exception
    {
        PalioEnvironment palio = StandIn.logOn().palio();
        OmeaObjectId type = StandIn.create(palio.sharedLocalContext(), Queries.all(palio.types.pool()), "code", "ctl", "name", "Controllers");
        CreateControllerPageFrame frame = new CreateControllerPageFrame(null, palio, type, "ctl.");
        Form form = frame.getForm();
        // The form opens with the prefix given to the constructor already in the code field.
        assertEquals("ctl.", form.getField("code"));
        form.setField("code", "ctl.news");
        form.setField("name", "News");
        form.setField("className", "cms.NewsController");
        form.setField("handlers", HANDLERS);

        assertEquals("A Date parameter of the request handler list has no format.", refusal(frame));
        // The refusal must leave no page and no object of the new type behind.
        assertFalse(palio.context().select(Queries.refAccess(palio.pages.pool(), "type", type)).hasNext());
        assertFalse(palio.context().select(Queries.refAccess(palio.objects.pool(), "type", type)).hasNext());

        // Only the fifth field, the format, is filled in; the fourth field stays empty.
        form.setField("handlers", HANDLERS.replace("Date\n", "Date; ; yyyy-MM-dd\n"));
        assertTrue(frame.performAction());
        QueryResult pages = palio.context().select(Queries.refAccess(palio.pages.pool(), "type", type));
        OmeaObject page = pages.next();
        assertFalse(pages.hasNext());
        assertEquals("ctl.news", page.getAttribute("code"));
        // The page's body reference leads to the object, and the object's tag reference leads to
        // the stored source text.
        OmeaObject object = palio.context().get(page.getReference("body"));
        assertEquals(type, object.getReference("type"));
        assertEquals(ObjectTypes.groovyId, object.getReference("object-type"));
        assertEquals("News", object.getAttribute("name"));
        String text = (String) palio.context().get(object.getReference("tag")).getAttribute("content");
        assertTrue(text, text.startsWith("package cms;\n\npublic class NewsController {"));
        assertTrue(text, text.contains("@RequestHandler(view={\"cms.list\",\"cms.footer\"}, privs={\"cms.read\"}, defaultHandler=true)"));
        assertTrue(text, text.contains("@RequestParam(name=\"_Day\", format=\"yyyy-MM-dd\", required=\"false\") Date day"));
        // The parameter marked required prints only its name, and save, with no privileges, has an
        // annotation that omits privs.
        assertTrue(text, text.contains("@RequestHandler(view={\"cms.form\"})\n    public void save(\n        @RequestParam(name=\"_RowID\") Long id\n"));
    }

    /** Runs OK expecting a refusal; the text of the error message it shows. */
    private static String refusal(CreateControllerPageFrame frame)
    {
        // A one-element array lets the anonymous listener pass the message back, since it can only
        // capture final locals.
        final String[] message = new String[1];
        // Every 100 ms the listener scans all windows. Each showing JDialog is read as a
        // JOptionPane in its first component, and its message is kept before the dialog is
        // disposed.
        Timer closer = new Timer(100, new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                for (Window window : Window.getWindows())
                    if (window instanceof JDialog && window.isShowing())
                    {
                        message[0] = (String) ((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage();
                        window.dispose();
                    }
            }
        });
        closer.start();
        assertFalse(frame.performAction());
        // The timer stops once performAction returns. If no dialog ever showed, the result is
        // null.
        closer.stop();
        return message[0];
    }
}
