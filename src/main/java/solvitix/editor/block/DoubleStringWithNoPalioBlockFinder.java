package solvitix.editor.block;

import java.util.List;

import solvitix.editor.ParagraphContext;

/**
 *  A double-quoted string without jPALIO expressions.
 */
public class DoubleStringWithNoPalioBlockFinder extends BlockFinder
{
    @Override
    public List<LanguageBlock> findBlocks(ParagraphContext paragraphContext, char[] chars, int offset, int length, int objectType)
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
        return new LanguageBlockContainer();
    }
}
