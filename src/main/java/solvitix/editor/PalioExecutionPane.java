package solvitix.editor;

import javax.swing.JEditorPane;
import javax.swing.JPanel;

import solvitix.project.Session;

import torn.editor.context.EditContext;

/**
 *  Executes the edited object and shows its output.
 */
public class PalioExecutionPane extends JPanel
{
    public PalioExecutionPane(Session session, EditContext editContext, JEditorPane editor)
    {
        // pending: Compiling and executing objects
    }

    public void execute()
    {
        // pending: Compiling and executing objects
    }

    public void executeBackground()
    {
        // pending: Compiling and executing objects
    }
}
