/*
 * Scans HTML according to the innermost context. Inside a tag (4013) it runs up to '>'. Inside a
 * script (30091) it runs up to "</script" and handles JavaScript strings and comments. Otherwise
 * it reads HTML text, where a tag opener pushes the tag context. Each branch stops where the
 * context changes, such as at a jPALIO construct, a quote, a comment, a closing ')' or the end of
 * a tag, so the caller goes on from that point in the new context. Objects of type 58175 skip all
 * of this and go to CssLanguageBlockFinder.
 */
package solvitix.editor.block.palioclassic;

import java.util.List;

import solvitix.editor.ParagraphContext;
import solvitix.editor.block.BlockFinder;
import solvitix.editor.block.LanguageBlock;
import solvitix.editor.block.LanguageBlockContainer;
import solvitix.editor.block.css.CssLanguageBlockFinder;

/**
 *  HTML text with its tags, jPALIO calls and nested languages.
 */
public class HtmlLanguageBlockFinder extends BlockFinder
{
    @Override
    public List<LanguageBlock> findBlocks(ParagraphContext paragraphContext, char[] chars, int offset, int length, int objectType)
    {
        return findStretchAndRest(paragraphContext, chars, offset, length, objectType);
    }

    @Override
    protected LanguageBlockContainer findStretch(ParagraphContext paragraphContext, char[] chars, int offset, int end, int objectType)
    {
        LanguageBlockContainer blocks = new LanguageBlockContainer();
        int context = paragraphContext.getLastContext(), i = offset;
        if (context == 4013)
        {
            for (; i < end; i++)
            {
                if (isPalio(chars, i, end))
                    return palio(add(blocks, offset, i, 4013), paragraphContext, chars, i, end, objectType);
                // A quoted attribute value pushes a string context that may hold jPALIO, and the
                // quote itself is coloured with the new context's type.
                if (chars[i] == '"' || chars[i] == '\'')
                    return string(add(blocks, offset, i, 4013), paragraphContext, chars, i);
                if (chars[i] == '>')
                {
                    // The '>' belongs to the tag block, and popping 4013 returns to the text or
                    // script context beneath it.
                    paragraphContext.removeContext();
                    return add(blocks, offset, i + 1, 4013);
                }
            }
            return add(blocks, offset, end, 4013);
        }
        if (context == 30091)
        {
            for (; i < end; i++)
            {
                // The closing tag, up to and including its '>' or the line end, is coloured as
                // script, and only the 30091 context is popped.
                if (startsWith(chars, i, end, "</script"))
                {
                    int j = i;
                    while (j < end && chars[j++] != '>');
                    paragraphContext.removeContext();
                    return add(add(blocks, offset, i, 30091), i, j, 30091);
                }
                if (isPalio(chars, i, end))
                    return palio(add(blocks, offset, i, 30091), paragraphContext, chars, i, end, objectType);
                // JavaScript strings may also hold jPALIO, so they share the attribute-value
                // string contexts.
                if (chars[i] == '"' || chars[i] == '\'')
                    return string(add(blocks, offset, i, 30091), paragraphContext, chars, i);
                if (startsWith(chars, i, end, "/*"))
                {
                    add(blocks, offset, i, 30091).addAll(comment(paragraphContext, chars, i, end, 18055, "/*", "*/"));
                    return blocks;
                }
                // A line comment runs to the line end, or up to a "</script" on the same line, as
                // type 18055; it pushes no context.
                if (startsWith(chars, i, end, "//"))
                    for (int j = i; ; j++)
                        if (j == end || startsWith(chars, j, end, "</script"))
                            return add(add(blocks, offset, i, 30091), i, j, 18055);
            }
            return add(blocks, offset, end, 30091);
        }
        if (objectType == 58175)
            return (LanguageBlockContainer) new CssLanguageBlockFinder().findBlocks(paragraphContext, chars, offset, end - offset, objectType);
        // HTML text; a backslash escapes the next character, also the first one of the next line
        if (paragraphContext.getEscapeChar())
        {
            // The previous line ended in a backslash, so its first character is skipped as
            // escaped.
            paragraphContext.setEscapeChar(false);
            i++;
        }
        for (; i < end; i++)
        {
            if (chars[i] == '\\')
            {
                // Any other backslash skips the next character; a backslash that is the last
                // character escapes the first character of the next line.
                if (++i == end)
                    paragraphContext.setEscapeChar(true);
            }
            else if (isPalio(chars, i, end))
                return palio(add(blocks, offset, i, 2007), paragraphContext, chars, i, end, objectType);
            else if (chars[i] == ')' && context == 2007)
                return close(add(blocks, offset, i, 2007), paragraphContext, i);
            else if (startsWith(chars, i, end, "<!--"))
            {
                add(blocks, offset, i, 2007).addAll(comment(paragraphContext, chars, i, end, 12037, "<!--", "-->"));
                return blocks;
            }
            else if (chars[i] == '<' && i + 1 < end && (Character.isLetter(chars[i + 1]) || chars[i + 1] == '/' || chars[i + 1] == '!'))
            {
                // "<script" followed by a non-letter, or by the line end, pushes the script
                // context beneath the tag context. When the tag's '>' pops 4013, script is
                // innermost. "<scripts" does not match.
                if (startsWith(chars, i, end, "<script") && (i + 7 == end || !Character.isLetter(chars[i + 7])))
                    paragraphContext.addContext(30091);
                // The stretch stops before the '<', so the tag branch colours the whole tag: in "a
                // <b>", "a " is 2007 and "<b>" is 4013.
                paragraphContext.addContext(4013);
                return add(blocks, offset, i, 2007);
            }
        }
        // A backslash as the second-to-last character leaves i at end + 1, and the Math.min caps
        // the block at the line end.
        return add(blocks, offset, Math.min(i, end), 2007);
    }
}
