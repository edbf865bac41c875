package solvitix.editor.block;

import java.util.List;

import solvitix.editor.ParagraphContext;

/**
 *  A double-quoted string that may hold jPALIO expressions.
 */
public class DoubleStringWithPalioBlockFinder extends BlockFinder
{
    @Override
    public List<LanguageBlock> findBlocks(ParagraphContext paragraphContext, char[] chars, int offset, int length, int objectType)
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
        return new LanguageBlockContainer();
    }
}
