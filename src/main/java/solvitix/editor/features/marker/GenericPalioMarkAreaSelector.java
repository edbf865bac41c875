/*
 * Finds the counterpart of a bracket or HTML tag next to the caret so that it can be marked.
 * getMarkArea copies the whole document text and tries the character after the caret, then the one
 * before it. For each it asks getBracketPartner first and getTagPartner only when that finds
 * nothing, returning the first fragment found, or null.
 */
package solvitix.editor.features.marker;

import java.util.ArrayList;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import torn.editor.common.Fragment;
import torn.editor.marker.MarkAreaSelector;

/**
 *  Marks the partner of the bracket, <code>$(...)</code>, <code>${...}</code>
 *  or HTML tag at the caret.
 */
public class GenericPalioMarkAreaSelector extends MarkAreaSelector
{
    private static final Pattern TAG = Pattern.compile("<(/?)([A-Za-z][\\w:.-]*)[^<>]*>");

    public Fragment getMarkArea(Document document, int offset)
    {
        String text;
        try
        {
            text = document.getText(0, document.getLength());
        }
        catch (BadLocationException e)
        {
            return null;
        }
        // the character after the caret, then the one before it
        for (int i = Math.min(offset, text.length() - 1); i >= 0 && i >= offset - 1; i--)
        {
            Fragment area = getBracketPartner(text, i);
            if (area == null)
                area = getTagPartner(text, i);
            if (area != null)
                return area;
        }
        return null;
    }

    private static Fragment getBracketPartner(String text, int i)
    {
        // A '$' is looked past to the character after it, so "$(" and "${" match from either of
        // their two characters.
        if (text.charAt(i) == '$' && i + 1 < text.length())
            i++;
        int kind = "([{)]}".indexOf(text.charAt(i));
        if (kind < 0)
            return null;
        // Openers scan forward and closers scan backward, and depth counts the unclosed brackets
        // of the same family. Depth is 1 after the starting bracket, and the scan ends where it
        // drops back to 0. Example: in "$(a)" with i at the ')', the scan goes back to the '(';
        // since a '$' precedes it, the result is the two characters from 0.
        int step = kind < 3 ? 1 : -1, depth = 0;
        for (int j = i; j >= 0 && j < text.length(); j += step)
        {
            int k = "([{)]}".indexOf(text.charAt(j));
            if (k == kind % 3 || k == kind % 3 + 3)
                depth += k < 3 ? step : -step;
            if (depth == 0)
                return j > 0 && step < 0 && kind != 4 && text.charAt(j - 1) == '$' ? new Fragment(j - 1, 2) : new Fragment(j, 1);
        }
        return null;
    }

    private static Fragment getTagPartner(String text, int i)
    {
        ArrayList<MatchResult> open = new ArrayList<MatchResult>();
        for (Matcher tag = TAG.matcher(text); tag.find();)
        {
            if (tag.group(1).length() == 0)
            {
                if (!tag.group().endsWith("/>"))
                    open.add(tag.toMatchResult());
                continue;
            }
            // A closing tag pairs with the nearest unclosed opening tag of the same name, ignoring
            // case. If neither tag holds the caret, that opener and every opener after it are
            // dropped; a closing tag with no such opener is skipped.
            for (int k = open.size() - 1; k >= 0; k--)
            {
                MatchResult start = open.get(k);
                if (start.group(2).equalsIgnoreCase(tag.group(2)))
                {
                    if (start.start() <= i && i < start.end())
                        return new Fragment(tag.start(), tag.end() - tag.start());
                    if (tag.start() <= i && i < tag.end())
                        return new Fragment(start.start(), start.end() - start.start());
                    open.subList(k, open.size()).clear();
                    break;
                }
            }
        }
        return null;
    }
}
