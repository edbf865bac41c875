// Stand-in for the maker's torn.editor library: highlights the line the caret is on.
package torn.editor.features;

import javax.swing.text.JTextComponent;

public class LineAtCursorHighlighter {
    public void install(JTextComponent textComponent) {
        // pending: Text editor library (torn.editor)
    }
}
