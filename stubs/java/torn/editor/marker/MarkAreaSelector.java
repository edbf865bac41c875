// Stand-in for the maker's torn.editor library: chooses the area (bracket, block) that the marker marks for the caret.
package torn.editor.marker;

public abstract class MarkAreaSelector {
}
