// Stand-in for the maker's torn.editor library: marks the partner of the bracket at the caret.
package torn.editor.marker;

import javax.swing.text.Document;

import torn.editor.common.Fragment;

public class BracketMarkAreaSelector extends MarkAreaSelector {
    public Fragment getMarkArea(Document document, int offset) {
        // pending: Text editor library (torn.editor)
        return null;
    }
}
