// Stand-in for the maker's torn.editor library: a note shown at its place in the text.
package torn.editor.sticky;

import javax.swing.text.Position;

public class StickyNote {
    final String text;
    Position place;  // where the caret was when a text component first showed the note

    public StickyNote(String text) {
        this.text = text;
    }
}
