/*
 * Tests the compilation and execution panes against a session from StandIn.logOn, using object
 * rows inserted straight into the database. The object helper creates each object that a text
 * includes. Each pane is built around a JEditorPane whose text holds $*N inclusions. view then
 * unwraps the component the pane shows inside its scroll pane, so its list or text area can be
 * checked. One session is opened before any test and shared by all of them.
 */
package solvitix.editor;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

import solvitix.project.Session;
import solvitix.project.StandIn;

import torn.omea.gui.selectors.Selector;

/** Compiling and executing object texts over the stand-in's $*N inclusions. */
public class PalioObjectPanesTest
{
    /**
     * Opened once by logOn and shared by every test and by object, which writes through its JDBC
     * connection.
     */
    private static Session session;

    @BeforeClass
    public static void logOn() throws Exception
    {
        session = StandIn.logOn();
    }

    /** A new object with the text. */
    private static long object(String text) throws Exception
    {
        // Draws one id from the ids sequence and uses it both as the tag's key and as the object's
        // key and tag reference. The tag row is inserted before the object row that refers to it.
        try (Statement statement = session.getConnection().createStatement())
        {
            ResultSet next = statement.executeQuery("select next value for \"ids\"");
            next.next();
            long id = next.getLong(1);
            statement.execute("insert into \"object tags\" values (" + id + ", '" + text + "')");
            statement.execute("insert into \"objects\"(\"id\", \"tag\") values (" + id + ", " + id + ")");
            return id;
        }
    }

    /**
     * Assumes the pane's first child is a JScrollPane and returns what its viewport shows; any
     * other layout fails with a ClassCastException.
     */
    private static Component view(JPanel pane)
    {
        return ((JScrollPane) pane.getComponent(0)).getViewport().getView();
    }

    @Test
    public void compileReportsMissingInclusionsAndDoubleClickGoesThere() throws Exception
    {
        // A one-element array, so the anonymous selector can change the item the test reads back.
        final Object[] selected = { "compiled" };
        Selector<Object> selector = new Selector<Object>()
        {
            public JComponent getPane() { return null; }
            public Object getSelectedItem() { return selected[0]; }
            public void setSelectedItem(Object item) { selected[0] = item; }
        };
        JEditorPane editor = new JEditorPane("text/plain", "first $*" + object("x") + "\n  $*999999999 line");
        PalioCompilationsPane pane = new PalioCompilationsPane(session, selector, null, editor);
        pane.compile();
        JList list = (JList) view(pane);
        assertEquals(1, list.getModel().getSize());
        // The position is given as line:column, here 2:3, because the inclusion follows two spaces
        // and columns count from 1.
        assertEquals("2:3  Object 999999999 does not exist", list.getModel().getElementAt(0).toString());

        // Changing the selection after compiling shows that the double click restores the item
        // selected when compile ran, not the current one.
        selected[0] = "other";
        list.setSelectedIndex(0);
        // A click count of 2 makes this a double click on the entry selected just before.
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
        assertEquals("compiled", selected[0]);
        // The caret lands on the $ of the missing inclusion, not at the start of its line.
        assertEquals(editor.getText().indexOf("$*9"), editor.getCaretPosition());
    }

    @Test
    public void executionIncludesObjectsAndReportsMissingOnes() throws Exception
    {
        // c includes b twice between angle brackets, so executing c yields <BB>.
        long b = object("B"), c = object("<$*" + b + "$*" + b + ">");
        PalioExecutionPane pane = new PalioExecutionPane(session, null, new JEditorPane("text/plain", "$*" + c + " $*999999999"));
        pane.execute();
        // The missing inclusion is replaced in the output by its message in brackets, and the rest
        // of the text still runs.
        assertEquals("<BB> [Object 999999999 does not exist]", ((JTextArea) view(pane)).getText());
    }

    @Test
    public void backgroundExecutionLogsAndShowsTheOutput() throws Exception
    {
        final List<Object> logged = new ArrayList<Object>();
        // Collects the first parameter of every record published to the solvitix.editor logger.
        Logger.getLogger("solvitix.editor").addHandler(new Handler()
        {
            public void publish(LogRecord record) { logged.add(record.getParameters()[0]); }
            public void flush() {}
            public void close() {}
        });
        PalioExecutionPane pane = new PalioExecutionPane(session, null, new JEditorPane("text/plain", "$*" + object("done")));
        pane.executeBackground();
        JTextArea output = (JTextArea) view(pane);
        // Polls every 50 ms, for at most 100 rounds (about 5 s), because executeBackground returns
        // before the output is written.
        for (int i = 0; i < 100 && output.getText().isEmpty(); i++)
            Thread.sleep(50);
        assertEquals("done", output.getText());
        assertEquals("[done]", logged.toString());
    }
}
