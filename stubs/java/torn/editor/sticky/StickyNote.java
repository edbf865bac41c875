// Stand-in for the maker's torn.editor library: a note shown at its place in the text.
package torn.editor.sticky;

public class StickyNote {
    private final String text;

    public StickyNote(String text) {
        this.text = text;
    }
}
