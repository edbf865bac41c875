// Stand-in for the maker's torn.editor library: a piece of text given by its start offset and length.
package torn.editor.common;

public class Fragment {
    private final int startOffset;
    private final int length;

    public Fragment(int startOffset, int length) {
        this.startOffset = startOffset;
        this.length = length;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getEndOffset() {
        return startOffset + length;
    }
}
