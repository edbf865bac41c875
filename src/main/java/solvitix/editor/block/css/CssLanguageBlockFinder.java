package solvitix.editor.block.css;

import java.util.List;

import solvitix.editor.ParagraphContext;
import solvitix.editor.block.BlockFinder;
import solvitix.editor.block.LanguageBlock;
import solvitix.editor.block.LanguageBlockContainer;
import solvitix.editor.block.PreviewContextBlockFinder;

/**
 *  CSS text with its jPALIO calls.
 */
public class CssLanguageBlockFinder extends BlockFinder
{
    @Override
    public List<LanguageBlock> findBlocks(ParagraphContext paragraphContext, char[] chars, int offset, int length, int objectType)
    {
        // Only no context or the 2007 context is read as CSS here; open comments, strings and call
        // parameters resume in their own scanners.
        if (paragraphContext.getLastContext() != 0 && paragraphContext.getLastContext() != 2007)
            return new PreviewContextBlockFinder().findBlocks(paragraphContext, chars, offset, length, objectType);
        return findStretchAndRest(paragraphContext, chars, offset, length, objectType);
    }

    @Override
    protected LanguageBlockContainer findStretch(ParagraphContext paragraphContext, char[] chars, int offset, int end, int objectType)
    {
        LanguageBlockContainer blocks = new LanguageBlockContainer();
        for (int i = offset; i < end; i++)
        {
            if (isPalio(chars, i, end))
                return palio(add(blocks, offset, i, 58175), paragraphContext, chars, i, end, objectType);
            // A 2007 context is pushed by palio for $(, so this ')' closes that text parameter.
            if (chars[i] == ')' && paragraphContext.getLastContext() == 2007)
                return close(add(blocks, offset, i, 58175), paragraphContext, i);
            if (startsWith(chars, i, end, "/*"))
            {
                add(blocks, offset, i, 58175).addAll(comment(paragraphContext, chars, i, end, 10031, "/*", "*/"));
                return blocks;
            }
        }
        return add(blocks, offset, end, 58175);
    }
}
