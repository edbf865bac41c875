// Stand-in for the maker's torn.editor library: the auto-text rule that closes an opening HTML tag.
package torn.editor.autotext;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;

public class HTMLTagCloser {
    private static final Pattern OPENING_TAG = Pattern.compile("<([A-Za-z][\\w:-]*)(\\s[^<>]*)?(?<!/)>$");
    private static final List<String> EMPTY_ELEMENTS = Arrays.asList
        ("area", "base", "br", "col", "hr", "img", "input", "link", "meta", "param");

    // the closing tag of the opening tag that ends at offset, or null
    String getText(Document document, int offset) throws BadLocationException {
        Element line = document.getDefaultRootElement().getElement(document.getDefaultRootElement().getElementIndex(offset));
        Matcher tag = OPENING_TAG.matcher(document.getText(line.getStartOffset(), offset - line.getStartOffset()));
        if (!tag.find() || EMPTY_ELEMENTS.contains(tag.group(1).toLowerCase()))
            return null;
        return "</" + tag.group(1) + ">";
    }
}
