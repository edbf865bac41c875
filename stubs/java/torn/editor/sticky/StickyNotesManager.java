// Stand-in for the maker's torn.editor library: shows the sticky notes of a text component's document.
package torn.editor.sticky;

import javax.swing.text.JTextComponent;

public class StickyNotesManager {
    private final DefaultStickyNotes notes;

    public StickyNotesManager(DefaultStickyNotes notes) {
        this.notes = notes;
    }

    public void install(JTextComponent textComponent) {
        // pending: Text editor library (torn.editor)
    }
}
