package torn.editor.search;

import static org.junit.Assert.assertEquals;

import javax.swing.text.PlainDocument;

import org.junit.Test;

public class SearchTest {
    @Test
    public void replacesEveryMatchIgnoringCase() throws Exception {
        PlainDocument document = new PlainDocument();
        document.insertString(0, "Red, red\nand RED", null);
        Search.replaceAll(document, new MatchedTextResolver("red", false), "green");
        assertEquals("green, green\nand green", document.getText(0, document.getLength()));
    }

    @Test
    public void matchesALineByCase() {
        char[] text = "--abAbab".toCharArray();
        assertEquals(4, new MatchedTextResolver("ab", true).getMatches(text, 2, 6)[1].getStartOffset());
        assertEquals(3, new MatchedTextResolver("ab", false).getMatches(text, 2, 6).length);
    }
}
