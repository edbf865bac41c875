// Stand-in for the maker's torn.editor library: replaces a fragment of a document by its transformed text.
package torn.editor.transform;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import torn.editor.common.Fragment;

public abstract class TextTransform {
    protected abstract String transform(String text);

    // returns the fragment that the transformed text occupies
    public Fragment transformText(Document document, Fragment fragment) throws BadLocationException {
        int start = fragment.getStartOffset();
        int length = fragment.getEndOffset() - start;
        String text = transform(document.getText(start, length));
        document.remove(start, length);
        document.insertString(start, text, null);
        return new Fragment(start, text.length());
    }
}
