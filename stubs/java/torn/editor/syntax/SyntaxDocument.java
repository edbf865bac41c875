// Stand-in for the maker's torn.editor library: a text document tokenized line by line and styled by token type.
package torn.editor.syntax;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.PlainDocument;
import javax.swing.text.Segment;
import javax.swing.text.StyleContext;

import torn.editor.common.SegmentCache;

public class SyntaxDocument extends PlainDocument {
    private final StyleContext styleContext;
    private Tokenizer<Object> tokenizer;
    // the tokens of each line, null while there is no tokenizer
    private final List<TokenSet<Object>> lines = new ArrayList<TokenSet<Object>>();

    public SyntaxDocument(StyleContext styleContext, Tokenizer<?> tokenizer) {
        this.styleContext = styleContext;
        setTokenizer(tokenizer);
        // the views follow the context's default style, which holds the font
        styleContext.getStyle(StyleContext.DEFAULT_STYLE).addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                fireChanged(0, getLength() + 1);
            }
        });
    }

    // the root is a "section" of lines, so that a view factory can tell it from them
    protected AbstractElement createDefaultRoot() {
        AbstractElement root = super.createDefaultRoot();
        writeLock();
        root.addAttribute(ElementNameAttribute, SectionElementName);
        writeUnlock();
        return root;
    }

    @SuppressWarnings("unchecked")
    public void setTokenizer(Tokenizer<?> tokenizer) {
        writeLock();
        try {
            this.tokenizer = (Tokenizer<Object>) tokenizer;
            lines.clear();
            for (int i = getDefaultRootElement().getElementCount(); i > 0; i--)
                lines.add(null);
            if (tokenizer != null)
                tokenize(0, lines.size() - 1);
            fireChanged(0, getLength() + 1);
        } finally {
            writeUnlock();
        }
    }

    // the tokens of a line, null without a tokenizer
    TokenSet<Object> getTokens(int line) {
        return tokenizer == null ? null : lines.get(line);
    }

    // the style of a token type, null when the context has none of its name
    AttributeSet getTokenStyle(int type) {
        return styleContext.getStyle(tokenizer.getStyleName(type));
    }

    // the font of a style, of the context's default style for null
    Font getFont(AttributeSet style) {
        return styleContext.getFont(style != null ? style : styleContext.getStyle(StyleContext.DEFAULT_STYLE));
    }

    public TokenWalker getTokenWalkerForPosition(int offset) {
        Element root = getDefaultRootElement();
        int line = root.getElementIndex(offset);
        int start = root.getElement(line).getStartOffset();
        TokenSet<Object> tokens = getTokens(line);
        int from = 0;
        for (int i = 0; tokens != null && i < tokens.getTokenCount(); i++) {
            int to = tokens.getTokenEndOffset(i);
            if (start + to > offset) {
                try {
                    return new TokenWalker(getText(start + from, to - from), tokenizer.getStyleName(tokens.getTokenType(i)));
                } catch (BadLocationException e) {
                    throw new IllegalStateException(e);
                }
            }
            from = to;
        }
        return new TokenWalker("", "");
    }

    // attributes of the whole document, such as "TabSize"
    public void setRootAttributes(AttributeSet attributes, boolean replace) {
        writeLock();
        try {
            MutableAttributeSet root = (MutableAttributeSet) getDefaultRootElement();
            if (replace)
                root.removeAttributes(root.copyAttributes());
            root.addAttributes(attributes);
            fireChanged(0, getLength() + 1);
        } finally {
            writeUnlock();
        }
    }

    protected void fireInsertUpdate(DocumentEvent e) {
        int last = update(e);
        super.fireInsertUpdate(e);
        fireRetokenized(e, last);
    }

    protected void fireRemoveUpdate(DocumentEvent e) {
        int last = update(e);
        super.fireRemoveUpdate(e);
        fireRetokenized(e, last);
    }

    // follows the lines an edit (or its undo) replaced and tokenizes them from the edited one; returns the last line tokenized
    private int update(DocumentEvent e) {
        Element root = getDefaultRootElement();
        int first = root.getElementIndex(e.getOffset()), last = first;
        DocumentEvent.ElementChange change = e.getChange(root);
        if (change != null) {
            int index = first = change.getIndex(), count = change.getChildrenAdded().length;
            List<TokenSet<Object>> removed = lines.subList(index, index + change.getChildrenRemoved().length);
            // the new lines before the edited one are the old ones, and the last new line ends where the last old one did
            List<TokenSet<Object>> added = new ArrayList<TokenSet<Object>>(removed.subList(0, Math.min(count, removed.size()) - 1));
            while (added.size() < count)
                added.add(null);
            added.set(count - 1, removed.get(removed.size() - 1));
            removed.clear();
            lines.addAll(index, added);
            last = index + count - 1;
        }
        return tokenizer == null ? 0 : tokenize(first, last);
    }

    // tokenizes the lines from first to last, then on while the state a line ends in differs from before
    private int tokenize(int first, int last) {
        Element root = getDefaultRootElement();
        Segment text = SegmentCache.getSegment();
        try {
            for (int i = first; i < lines.size(); i++) {
                Element line = root.getElement(i);
                getText(line.getStartOffset(), line.getEndOffset() - line.getStartOffset() - 1, text);
                TokenSet<Object> old = lines.get(i);
                TokenSet<Object> tokens = tokenizer.tokenizeLine(i > 0 ? lines.get(i - 1).getState() : null, text.array, text.offset, text.count);
                lines.set(i, tokens);
                if (i >= last && old != null && Objects.equals(old.getState(), tokens.getState()))
                    return i;
            }
            return lines.size() - 1;
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        } finally {
            SegmentCache.releaseSegment(text);
        }
    }

    // tells the views of the lines after the edited ones that the state change of the edit re-tokenized them
    private void fireRetokenized(DocumentEvent e, int last) {
        Element root = getDefaultRootElement();
        int from = root.getElementIndex(e.getOffset() + (e.getType() == DocumentEvent.EventType.INSERT ? e.getLength() : 0)) + 1;
        if (last >= from) {
            int start = root.getElement(from).getStartOffset();
            fireChanged(start, root.getElement(last).getEndOffset() - start);
        }
    }

    private void fireChanged(int offset, int length) {
        DefaultDocumentEvent event = new DefaultDocumentEvent(offset, length, DocumentEvent.EventType.CHANGE);
        event.end();
        fireChangedUpdate(event);
    }
}
