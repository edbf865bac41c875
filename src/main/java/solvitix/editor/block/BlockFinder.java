package solvitix.editor.block;

import java.util.List;

import solvitix.editor.ParagraphContext;

/**
 *  Cuts a part of a line into language blocks, following and updating
 *  the line's context.
 */
public abstract class BlockFinder
{
    public abstract List<LanguageBlock> findBlocks(ParagraphContext paragraphContext, char[] chars, int offset, int length, int objectType);
}
