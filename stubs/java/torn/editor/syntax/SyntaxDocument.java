// Stand-in for the maker's torn.editor library: a text document tokenized line by line and styled by token type.
package torn.editor.syntax;

import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.PlainDocument;
import javax.swing.text.StyleContext;

public class SyntaxDocument extends PlainDocument {
    private final StyleContext styleContext;
    private Tokenizer<?> tokenizer;

    public SyntaxDocument(StyleContext styleContext, Tokenizer<?> tokenizer) {
        this.styleContext = styleContext;
        this.tokenizer = tokenizer;
    }

    public void setTokenizer(Tokenizer<?> tokenizer) {
        // pending: Text editor library (torn.editor)
        this.tokenizer = tokenizer;
    }

    public TokenWalker getTokenWalkerForPosition(int offset) {
        // pending: Text editor library (torn.editor)
        return null;
    }

    // attributes of the whole document, such as "TabSize"
    public void setRootAttributes(AttributeSet attributes, boolean replace) {
        writeLock();
        try {
            MutableAttributeSet root = (MutableAttributeSet) getDefaultRootElement();
            if (replace)
                root.removeAttributes(root.copyAttributes());
            root.addAttributes(attributes);
        } finally {
            writeUnlock();
        }
    }
}
