/*
 * Runs the edited object with the editor's current text through the session and shows the returned
 * string in a read-only text area. execute makes the call on the calling thread. executeBackground
 * first reads the object id and the text, then makes the same call inside a
 * MonitoredBackgroundProcess, logs the result and passes the display to executeGUI_ifNotCancelled.
 * On either path a failure is shown as an error message and the output is left unchanged.
 */
package solvitix.editor;

import java.awt.BorderLayout;
import java.util.logging.Level;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import solvitix.project.Session;
import solvitix.util.DesignerLogger;
import solvitix.util.Language;

import palio.application.util.Messages;
import palio.application.util.MonitoredBackgroundProcess;

import torn.editor.context.EditContext;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;

/**
 *  Executes the edited object and shows its output.
 */
public class PalioExecutionPane extends JPanel
{
    private final Session session;
    private final JEditorPane editor;
    private final JTextArea output = new JTextArea();

    public PalioExecutionPane(Session session, EditContext editContext, JEditorPane editor)
    {
        super(new BorderLayout());
        this.session = session;
        this.editor = editor;
        output.setEditable(false);
        add(new JScrollPane(output));
    }

    /** The edited object, as ObjectContentEditor names it on its editor. */
    private OmeaObjectId object()
    {
        // The id is read from the editor's "content" client property on every call, so it follows
        // whatever object the editor currently holds.
        return (OmeaObjectId) editor.getClientProperty("content");
    }

    private void show(String result)
    {
        output.setText(result);
        // Puts the caret back at the start, so each new result is shown from its top.
        output.setCaretPosition(0);
    }

    public void execute()
    {
        try
        {
            show(session.executeObject(object(), editor.getText()));
        }
        catch (OmeaException ex)
        {
            Messages.showErrorMessage(ex);
        }
    }

    public void executeBackground()
    {
        // Read before the process starts, so the background work reads no Swing component and runs
        // on the text as it was when started.
        final OmeaObjectId object = object();
        final String text = editor.getText();
        new MonitoredBackgroundProcess("Object execution", false, this, Language.getText("objects.executor.progress")) //NON-NLS
        {
            public void performProcess()
            {
                try
                {
                    final String result = session.executeObject(object, text);
                    DesignerLogger.getLogger("solvitix.editor").log(Level.INFO, "objects.executor.done", result);
                    // The result is not shown from here; show is passed to
                    // executeGUI_ifNotCancelled instead.
                    executeGUI_ifNotCancelled(new Runnable()
                    {
                        public void run()
                        {
                            show(result);
                        }
                    });
                }
                catch (OmeaException ex)
                {
                    Messages.showErrorMessage(ex);
                }
            }
        }.start();
    }
}
