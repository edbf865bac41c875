// Stand-in for the maker's torn.editor library: the token of a SyntaxDocument at a position (its text and style name).
package torn.editor.syntax;

public class TokenWalker {
    private final String text;
    private final String style;

    TokenWalker(String text, String style) {
        this.text = text;
        this.style = style;
    }

    public String getTokenText() {
        return text;
    }

    public String getTokenStyle() {
        return style;
    }
}
