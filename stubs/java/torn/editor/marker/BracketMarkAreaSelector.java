// Stand-in for the maker's torn.editor library: marks the partner of the bracket at the caret.
package torn.editor.marker;

public class BracketMarkAreaSelector extends MarkAreaSelector {
}
