/*
 * Continues a line in its innermost context. Open comments, an open ${...}, strings and jPALIO
 * call parameters each go to their own scanner, and every other context goes to the CSS or HTML
 * finder, chosen by object type. findBlocks repeats stretches, each starting where the last block
 * ended, until the line is covered, so every context change picks a new scanner.
 */
package solvitix.editor.block;

import java.util.List;

import solvitix.editor.ParagraphContext;
import solvitix.editor.block.css.CssLanguageBlockFinder;
import solvitix.editor.block.palioclassic.HtmlLanguageBlockFinder;

/**
 *  Continues a line in the context the previous line ended in.
 */
public class PreviewContextBlockFinder extends BlockFinder
{
    @Override
    public List<LanguageBlock> findBlocks(ParagraphContext paragraphContext, char[] chars, int offset, int length, int objectType)
    {
        LanguageBlockContainer blocks = new LanguageBlockContainer();
        // A stretch that adds no block would leave i where it was, so every stretch has to cover
        // at least one character.
        for (int i = offset; i < offset + length; i = end(blocks, offset))
            blocks.addAll(findStretch(paragraphContext, chars, i, offset + length, objectType));
        return blocks;
    }

    @Override
    protected LanguageBlockContainer findStretch(ParagraphContext paragraphContext, char[] chars, int offset, int end, int objectType)
    {
        LanguageBlockContainer blocks = new LanguageBlockContainer();
        switch (paragraphContext.getLastContext())
        {
            case 6019:
                return new SuperPalioMultiLineCommentBlockFinder().findStretch(paragraphContext, chars, offset, end, objectType);
            case 12037:
                return comment(paragraphContext, chars, offset, end, 12037, "<!--", "-->");
            case 18055:
            case 10031:
                return comment(paragraphContext, chars, offset, end, paragraphContext.getLastContext(), "/*", "*/");
            case 28085:
                // An open ${...} is resumed by SuperPalioBlockFinder, which is given the whole
                // rest of the line.
                return (LanguageBlockContainer) new SuperPalioBlockFinder().findBlocks(paragraphContext, chars, offset, end - offset, objectType);
            case 16049:
            case 14043:
                return new DoubleStringWithPalioBlockFinder().findStretch(paragraphContext, chars, offset, end, objectType);
            case 26079:
                // the parameters of a jPALIO call
                for (int i = offset; i < end; i++)
                {
                    // A nested jPALIO construct ends the parameter text and may push a new call
                    // context.
                    if (isPalio(chars, i, end))
                        return palio(add(blocks, offset, i, 26079), paragraphContext, chars, i, end, objectType);
                    // A double-quoted parameter is a string without jPALIO; the parameters
                    // continue after it in the next stretch.
                    if (chars[i] == '"')
                    {
                        add(blocks, offset, i, 26079).addAll(new DoubleStringWithNoPalioBlockFinder().findStretch(paragraphContext, chars, i, end, objectType));
                        return blocks;
                    }
                    // The ')' pops the 26079 context, and the line continues in the context
                    // outside the call.
                    if (chars[i] == ')')
                        return close(add(blocks, offset, i, 26079), paragraphContext, i);
                }
                // No ')' on this line, so the parameters go on into the next line.
                return add(blocks, offset, end, 26079);
        }
        // HTML text, tags, scripts and the empty context all arrive here; an object of type 58175
        // is read as CSS.
        BlockFinder finder = objectType == 58175 ? new CssLanguageBlockFinder() : new HtmlLanguageBlockFinder();
        return finder.findStretch(paragraphContext, chars, offset, end, objectType);
    }
}
