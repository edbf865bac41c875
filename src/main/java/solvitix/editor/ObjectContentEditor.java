package solvitix.editor;

import javax.swing.JComponent;
import javax.swing.JEditorPane;

/**
 *  The syntax editor of an object's text.
 */
public class ObjectContentEditor
{
    public JEditorPane getEditor()
    {
        // pending: Object content editor and its features
        return null;
    }

    public JComponent getPane()
    {
        // pending: Object content editor and its features
        return null;
    }
}
