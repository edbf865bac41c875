package solvitix.editor.block.palioclassic;

import java.util.List;

import solvitix.editor.ParagraphContext;
import solvitix.editor.block.BlockFinder;
import solvitix.editor.block.LanguageBlock;
import solvitix.editor.block.LanguageBlockContainer;

/**
 *  HTML text with its tags, jPALIO calls and nested languages.
 */
public class HtmlLanguageBlockFinder extends BlockFinder
{
    @Override
    public List<LanguageBlock> findBlocks(ParagraphContext paragraphContext, char[] chars, int offset, int length, int objectType)
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
        return new LanguageBlockContainer();
    }
}
