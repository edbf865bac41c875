package solvitix.editor.block;

import java.util.List;

import solvitix.editor.ParagraphContext;

/**
 *  Continues a line in the context the previous line ended in.
 */
public class PreviewContextBlockFinder extends BlockFinder
{
    @Override
    public List<LanguageBlock> findBlocks(ParagraphContext paragraphContext, char[] chars, int offset, int length, int objectType)
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
        return new LanguageBlockContainer();
    }
}
