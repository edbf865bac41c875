/*
 * Colours the inside of a string whose quote opened context 16049 or 14043, up to the matching
 * quote, which pops that context. A jPALIO construct inside the string cuts the stretch there and
 * is handed to palio. findBlocks then continues the rest of the line in whatever context is
 * innermost afterwards.
 */
package solvitix.editor.block;

import java.util.List;

import solvitix.editor.ParagraphContext;

/**
 *  A string that may hold jPALIO expressions (an HTML attribute value, a JavaScript string), after
 *  its opening quote: the context 16049 double-quoted, 14043 single-quoted.
 */
public class DoubleStringWithPalioBlockFinder extends BlockFinder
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
        // The innermost context gives the closing quote: '"' for 16049, otherwise '\''.
        int type = paragraphContext.getLastContext();
        for (int i = offset; i < end; i++)
        {
            if (isPalio(chars, i, end))
                return palio(add(blocks, offset, i, type), paragraphContext, chars, i, end, objectType);
            // An escaped quote is skipped and does not close the string.
            if (chars[i] == '\\')
                i++;
            else if (chars[i] == (type == 16049 ? '"' : '\''))
            {
                paragraphContext.removeContext();
                return add(blocks, offset, i + 1, type);
            }
        }
        // With no closing quote the context stays open, and the string continues on the next line.
        return add(blocks, offset, end, type);
    }
}
