// Stand-in for the maker's torn.editor library: text added automatically while typing (e.g. closing HTML tags).
package torn.editor.autotext;

import javax.swing.text.JTextComponent;

public class AutoText {
    private final HTMLTagCloser tagCloser;

    public AutoText(HTMLTagCloser tagCloser) {
        this.tagCloser = tagCloser;
    }

    public void install(JTextComponent textComponent) {
        // pending: Text editor library (torn.editor)
    }
}
