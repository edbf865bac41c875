/*
 * Compiles the editor's text through the session and lists the returned messages; a double click
 * on a message moves the caret to that message's line and column. compile records which selector
 * item was compiled, and the click handler switches the selector back to that item before placing
 * the caret. Each compile clears the earlier messages first, and a failed compile shows an error
 * dialog and leaves the list empty.
 */
package solvitix.editor;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.Element;

import solvitix.project.Session;

import palio.application.util.Messages;
import palio.standin.ObjectEngine;

import torn.editor.context.EditContext;
import torn.omea.framework.errors.OmeaException;
import torn.omea.gui.selectors.Selector;
import torn.util.VetoException;

/**
 *  Compiles the selected object and lists the compiler's messages.
 */
public class PalioCompilationsPane extends JPanel
{
    private final Session session;
    private final Selector selector;
    private final JEditorPane editor;
    /**
     * Holds ObjectEngine.Message items, which the click handler casts the selection back to.
     */
    private final DefaultListModel messages = new DefaultListModel();
    /**
     * The selector item that was selected when compile last ran; a double click compares it with
     * the current selection.
     */
    private Object compiled;

    public PalioCompilationsPane(Session session, final Selector selector, EditContext editContext, final JEditorPane editor)
    {
        super(new BorderLayout());
        this.session = session;
        this.selector = selector;
        this.editor = editor;
        final JList list = new JList(messages);
        list.addMouseListener(new MouseAdapter()
        {
            // to the message's place in the compiled object, selected again if another one is
            public void mouseClicked(MouseEvent e)
            {
                ObjectEngine.Message message = (ObjectEngine.Message) list.getSelectedValue();
                // Single clicks, and clicks while no message is selected, do nothing.
                if (e.getClickCount() != 2 || message == null)
                    return;
                try
                {
                    // A VetoException means the selector refused the switch, so the caret is left
                    // where it is.
                    if (!compiled.equals(selector.getSelectedItem()))
                        selector.setSelectedItem(compiled);
                }
                catch (VetoException ex)
                {
                    return;
                }
                Element root = editor.getDocument().getDefaultRootElement();
                Element line = root.getElement(Math.min(message.line, root.getElementCount()) - 1);
                // Columns are 1-based too, and the offset is capped at one before the line's end
                // offset, so a column past the line's length stays on that line.
                editor.setCaretPosition(Math.min(line.getStartOffset() + message.column - 1, line.getEndOffset() - 1));
                editor.requestFocusInWindow();
            }
        });
        add(new JScrollPane(list));
    }

    public void compile()
    {
        messages.clear();
        // Recorded before compiling, so a later double click can return to this item even after
        // the selection has changed.
        compiled = selector.getSelectedItem();
        try
        {
            for (ObjectEngine.Message message : session.compileObject(editor.getText()))
                messages.addElement(message);
        }
        catch (OmeaException ex)
        {
            Messages.showErrorMessage(ex);
        }
    }
}
