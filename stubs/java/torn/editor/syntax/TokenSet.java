// Stand-in for the maker's torn.editor library: the tokens of one line (end offsets from the line start, types) and the state it ends in.
package torn.editor.syntax;

public interface TokenSet<S> {
    int getTokenCount();

    int getTokenEndOffset(int index);

    int getTokenType(int index);

    S getState();
}
