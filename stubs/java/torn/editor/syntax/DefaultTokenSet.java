// Stand-in for the maker's torn.editor library: a growable token set of one line.
package torn.editor.syntax;

import java.util.Arrays;

public class DefaultTokenSet<S> implements TokenSet<S> {
    private int[] endOffsets = new int[16];
    private int[] types = new int[16];
    private int count;
    private S state;

    public int getTokenCount() {
        return count;
    }

    public int getTokenEndOffset(int index) {
        return endOffsets[index];
    }

    public int getTokenType(int index) {
        return types[index];
    }

    public S getState() {
        return state;
    }

    public void setState(S state) {
        this.state = state;
    }

    // adds a token of the given length after the last one; empty tokens are skipped
    public void safeAddToken(int length, int type) {
        if (length <= 0)
            return;
        if (count == endOffsets.length) {
            endOffsets = Arrays.copyOf(endOffsets, count * 2);
            types = Arrays.copyOf(types, count * 2);
        }
        endOffsets[count] = (count > 0 ? endOffsets[count - 1] : 0) + length;
        types[count] = type;
        count++;
    }

    public DefaultTokenSet<S> copy() {
        DefaultTokenSet<S> copy = new DefaultTokenSet<S>();
        copy.endOffsets = endOffsets.clone();
        copy.types = types.clone();
        copy.count = count;
        copy.state = state;
        return copy;
    }

    public void clear() {
        count = 0;
        state = null;
    }
}
