// Stand-in for the maker's torn.editor library: marks the partner of the bracket at the caret.
package torn.editor.marker;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import torn.editor.common.Fragment;

public class BracketMarkAreaSelector extends MarkAreaSelector {
    private static final String BRACKETS = "()[]{}";

    // the bracket before the caret first, then the one after it
    public Fragment getMarkArea(Document document, int offset) {
        try {
            String text = document.getText(0, document.getLength());
            for (int p = Math.max(offset - 1, 0); p <= offset && p < text.length(); p++) {
                int kind = BRACKETS.indexOf(text.charAt(p));
                if (kind < 0)
                    continue;
                char bracket = text.charAt(p), partner = BRACKETS.charAt(kind ^ 1);
                int step = kind % 2 == 0 ? 1 : -1, depth = 0;
                for (int i = p; i >= 0 && i < text.length(); i += step) {
                    if (text.charAt(i) == bracket)
                        depth++;
                    else if (text.charAt(i) == partner && --depth == 0)
                        return new Fragment(i, 1);
                }
            }
            return null;
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }
}
