// Stand-in for the maker's torn.editor library: splits one line into typed tokens, given the state the previous line ended in.
package torn.editor.syntax;

public interface Tokenizer<S> {
    TokenSet<S> tokenizeLine(S lineState, char[] text, int offset, int length);

    String getStyleName(int tokenType);
}
