// Stand-in for the maker's torn.editor library: the sticky notes of documents.
package torn.editor.sticky;

import javax.swing.text.Document;

public class DefaultStickyNotes {
    public void add(Document document, StickyNote note) {
        // pending: Text editor library (torn.editor)
    }
}
