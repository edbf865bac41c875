// Stand-in for the maker's torn.editor library: finds the fragments of a line that match the current search.
package torn.editor.search;

import torn.editor.common.Fragment;

public class MatchedTextResolver {
    public Fragment[] getMatches(char[] text, int offset, int length) {
        // pending: Text editor library (torn.editor)
        return null;
    }
}
