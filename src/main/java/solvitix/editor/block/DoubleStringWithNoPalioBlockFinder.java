/*
 * Marks a double-quoted string as a single 20061 block, from its opening quote at offset to its
 * closing quote, and hands the rest of the line to PreviewContextBlockFinder. It pushes no
 * context, so an unclosed string ends at the line end.
 */
package solvitix.editor.block;

import java.util.List;

import solvitix.editor.ParagraphContext;

/**
 *  A double-quoted string without jPALIO expressions, from its opening quote at offset.
 */
public class DoubleStringWithNoPalioBlockFinder extends BlockFinder
{
    @Override
    public List<LanguageBlock> findBlocks(ParagraphContext paragraphContext, char[] chars, int offset, int length, int objectType)
    {
        return findStretchAndRest(paragraphContext, chars, offset, length, objectType);
    }

    @Override
    protected LanguageBlockContainer findStretch(ParagraphContext paragraphContext, char[] chars, int offset, int end, int objectType)
    {
        int i = offset + 1;
        while (i < end && chars[i] != '"')
            i += chars[i] == '\\' ? 2 : 1;
        return add(new LanguageBlockContainer(), offset, Math.min(i + 1, end), 20061);
    }
}
