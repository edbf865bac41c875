package torn.editor.syntax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.StyleContext;

import org.junit.Test;

import torn.editor.undo.UndoRedoManager;

public class SyntaxDocumentTest {
    private final List<String> tokenized = new ArrayList<String>();

    // a line is one token, a comment (type 1) when "/*" opens one that no "*/" closed; the state: in a comment
    private final Tokenizer<Boolean> tokenizer = new Tokenizer<Boolean>() {
        public TokenSet<Boolean> tokenizeLine(Boolean inComment, char[] text, int offset, int length) {
            String line = new String(text, offset, length);
            tokenized.add(line);
            boolean comment = Boolean.TRUE.equals(inComment) || line.contains("/*");
            DefaultTokenSet<Boolean> tokens = new DefaultTokenSet<Boolean>();
            tokens.safeAddToken(length, comment ? 1 : 0);
            tokens.setState(comment && !line.contains("*/"));
            return tokens;
        }

        public String getStyleName(int tokenType) {
            return tokenType == 1 ? "Comment" : "Plain";
        }

        public int getMaxTokenType() {
            return 1;
        }
    };

    private final SyntaxDocument document = new SyntaxDocument(new StyleContext(), tokenizer);

    private String style(int offset) {
        return document.getTokenWalkerForPosition(offset).getTokenStyle();
    }

    @Test
    public void retokenizesOnlyWhatAStateChangeReaches() throws Exception {
        document.insertString(0, "a\nb\nc\nd\ne", null);
        final List<Integer> changed = new ArrayList<Integer>();
        document.addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
            }

            public void removeUpdate(DocumentEvent e) {
            }

            public void changedUpdate(DocumentEvent e) {
                changed.addAll(Arrays.asList(e.getOffset(), e.getLength()));
            }
        });
        tokenized.clear();
        document.insertString(2, "/*", null);
        assertEquals(Arrays.asList("/*b", "c", "d", "e"), tokenized);
        assertEquals("Comment", style(10));
        assertEquals(Arrays.asList(6, 6), changed);

        tokenized.clear();
        document.insertString(8, "*/", null);
        assertEquals(Arrays.asList("*/d", "e"), tokenized);
        assertEquals("Comment", style(8));
        assertEquals("Plain", style(12));

        tokenized.clear();
        document.insertString(0, "x", null);
        assertEquals(Arrays.asList("xa"), tokenized);
    }

    @Test
    public void undoAndRedoRestoreTheTextAndItsTokens() throws Exception {
        UndoRedoManager undoRedoManager = new UndoRedoManager();
        final int[] told = {0};
        undoRedoManager.addChangeListener(e -> told[0]++);
        document.insertString(0, "a\nb", null);
        document.addUndoableEditListener(undoRedoManager);
        document.insertString(1, " /*\nc", null);
        assertEquals("Comment", style(7));

        undoRedoManager.undo();
        assertEquals("a\nb", document.getText(0, document.getLength()));
        assertEquals("Plain", style(2));
        assertFalse(undoRedoManager.canUndo());

        undoRedoManager.redo();
        assertEquals("a /*\nc\nb", document.getText(0, document.getLength()));
        assertEquals("Comment", style(7));
        assertTrue(undoRedoManager.canUndo());
        assertEquals(3, told[0]);
    }
}
