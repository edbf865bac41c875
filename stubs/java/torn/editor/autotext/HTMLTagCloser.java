// Stand-in for the maker's torn.editor library: the auto-text rule that closes an opening HTML tag.
package torn.editor.autotext;

public class HTMLTagCloser {
}
