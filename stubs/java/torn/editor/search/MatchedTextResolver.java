// Stand-in for the maker's torn.editor library: finds the fragments of a line that match the current search.
package torn.editor.search;

import java.util.ArrayList;
import java.util.List;

import torn.editor.common.Fragment;

public class MatchedTextResolver {
    private final String pattern;
    private final boolean matchCase;

    public MatchedTextResolver(String pattern, boolean matchCase) {
        this.pattern = pattern;
        this.matchCase = matchCase;
    }

    // where the pattern first occurs in the text at or after from, -1 when nowhere (or the pattern is empty)
    int find(String text, int from) {
        for (int i = from; pattern.length() > 0 && i + pattern.length() <= text.length(); i++) {
            if (text.regionMatches(!matchCase, i, pattern, 0, pattern.length()))
                return i;
        }
        return -1;
    }

    int length() {
        return pattern.length();
    }

    // the matches in text[offset, offset + length), from that line's start
    public Fragment[] getMatches(char[] text, int offset, int length) {
        String line = new String(text, offset, length);
        List<Fragment> matches = new ArrayList<Fragment>();
        for (int i = find(line, 0); i >= 0; i = find(line, i + pattern.length()))
            matches.add(new Fragment(i, pattern.length()));
        return matches.toArray(new Fragment[matches.size()]);
    }
}
