package solvitix.editor.block;

import java.util.List;

import solvitix.editor.ParagraphContext;

/**
 *  A multi-line comment inside a super-jPALIO expression.
 */
public class SuperPalioMultiLineCommentBlockFinder extends BlockFinder
{
    public static boolean isMultilineCommentStart(char[] chars, int offset, int end)
    {
        // Checks that a second character exists before reading it.
        return offset + 1 < end && chars[offset] == '/' && chars[offset + 1] == '*';
    }

    @Override
    public List<LanguageBlock> findBlocks(ParagraphContext paragraphContext, char[] chars, int offset, int length, int objectType)
    {
        return findStretchAndRest(paragraphContext, chars, offset, length, objectType);
    }

    @Override
    protected LanguageBlockContainer findStretch(ParagraphContext paragraphContext, char[] chars, int offset, int end, int objectType)
    {
        return comment(paragraphContext, chars, offset, end, 6019, "/*", "*/");
    }
}
