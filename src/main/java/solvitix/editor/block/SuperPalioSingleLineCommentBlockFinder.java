/*
 * Marks everything from the "//" to the end of the given length as one 6019 comment block. It
 * pushes no context, so the comment ends with the line.
 */
package solvitix.editor.block;

import java.util.List;

import solvitix.editor.ParagraphContext;

/**
 *  A single-line comment inside a super-jPALIO expression.
 */
public class SuperPalioSingleLineCommentBlockFinder extends BlockFinder
{
    public static boolean isSingleLineCommentStart(char[] chars, int offset, int end)
    {
        // Checks that a second character exists before reading it.
        return offset + 1 < end && chars[offset] == '/' && chars[offset + 1] == '/';
    }

    @Override
    public List<LanguageBlock> findBlocks(ParagraphContext paragraphContext, char[] chars, int offset, int length, int objectType)
    {
        return add(new LanguageBlockContainer(), offset, offset + length, 6019);
    }
}
