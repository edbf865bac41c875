// Stand-in for the maker's torn.editor library: chooses the area (bracket, block) that the marker marks for the caret.
package torn.editor.marker;

import javax.swing.text.Document;

import torn.editor.common.Fragment;

public abstract class MarkAreaSelector {
    /** The partner of the bracket, block or tag that touches the caret at offset, or null when there is none. */
    public abstract Fragment getMarkArea(Document document, int offset);
}
