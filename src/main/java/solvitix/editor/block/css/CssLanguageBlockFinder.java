package solvitix.editor.block.css;

import java.util.List;

import solvitix.editor.ParagraphContext;
import solvitix.editor.block.BlockFinder;
import solvitix.editor.block.LanguageBlock;
import solvitix.editor.block.LanguageBlockContainer;

/**
 *  CSS text with its jPALIO calls.
 */
public class CssLanguageBlockFinder extends BlockFinder
{
    @Override
    public List<LanguageBlock> findBlocks(ParagraphContext paragraphContext, char[] chars, int offset, int length, int objectType)
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
        return new LanguageBlockContainer();
    }
}
