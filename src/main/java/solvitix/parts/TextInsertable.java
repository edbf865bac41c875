package solvitix.parts;

import javax.swing.text.JTextComponent;

/**
 *  A text component that parts are inserted into, at its caret.
 */
public interface TextInsertable
{
    public JTextComponent getEditor();
}
