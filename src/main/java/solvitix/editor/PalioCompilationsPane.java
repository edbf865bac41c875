package solvitix.editor;

import javax.swing.JEditorPane;
import javax.swing.JPanel;

import solvitix.project.Session;

import torn.editor.context.EditContext;
import torn.omea.gui.selectors.Selector;

/**
 *  Compiles the selected object and lists the compiler's messages.
 */
public class PalioCompilationsPane extends JPanel
{
    public PalioCompilationsPane(Session session, Selector selector, EditContext editContext, JEditorPane editor)
    {
        // pending: Compiling and executing objects
    }

    public void compile()
    {
        // pending: Compiling and executing objects
    }
}
