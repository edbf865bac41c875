// Stand-in for the maker's torn.editor library: walks the tokens of a SyntaxDocument (text and style of the current one).
package torn.editor.syntax;

public class TokenWalker {
    public String getTokenText() {
        // pending: Text editor library (torn.editor)
        return null;
    }

    public String getTokenStyle() {
        // pending: Text editor library (torn.editor)
        return null;
    }
}
