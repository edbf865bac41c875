/*
 * Splits a line into super-Palio expression blocks of type 28085, written as ${...}, and uses the
 * ParagraphContext stack to track nesting across braces and lines. Inside an expression it extends
 * the current block char by char. At a comment start, a $( switch to HTML, an opening quote or the
 * final closing brace, it emits the block, hands the rest of the line to another block finder and
 * appends that finder's blocks. An expression still open at line end is emitted as it stands, and
 * its 28085 context stays on the stack so that a later call resumes it.
 */
package solvitix.editor.block;

import java.util.List;

import solvitix.editor.ParagraphContext;
import solvitix.editor.block.palioclassic.HtmlLanguageBlockFinder;

public class SuperPalioBlockFinder extends BlockFinder {

    @Override
    public final List<LanguageBlock> findBlocks(final ParagraphContext paragraphContext, final char[] chars, int offset, final int length, final int objectType) {
        int blockStart = offset;
        int blockLength = 0;
        // State 1 means outside any expression; 28085 means inside one.
        int state = 1;
        final LanguageBlockContainer blocks = new LanguageBlockContainer();

        // the line continues a super palio block opened on a previous line
        if (!paragraphContext.getContextType() && paragraphContext.getLastContextOnServer() == 28085)
        {
            state = 28085;
            blockStart = offset;
            blockLength = 0;
            // A leading '}' with no pending nested brace closes the carried-over expression at
            // once: it emits a 1-char block, pops the context and passes the rest of the line to
            // PreviewContextBlockFinder.
            if (chars[offset] == '}' && !paragraphContext.isAnyNestedLeftBraceUnderSuperPalio())
            {
                blockStart = offset;
                blockLength = 1;
                blocks.add(new LanguageBlock(blockStart, blockLength, 28085));
                paragraphContext.removeContext();
                paragraphContext.setPreviewEscapeChar();
                blocks.addAll((new PreviewContextBlockFinder()).findBlocks(paragraphContext, chars, blockStart + blockLength, length - blockLength, objectType));
                return blocks;
            }
        }

        for(int end = offset + length, i=offset; i < end; i++)
        {
            // Outside an expression other chars are skipped, so a line with no ${ yields a single
            // zero-length block at offset.
            if (state == 1 && chars[i] == '$' && i + 1 < end && chars[i + 1] == '{')

            {
                blockStart = i;
                blockLength = 2;
                i++;
                state = 28085;
                paragraphContext.setLastContextType(false);
                // The context is pushed only when it is not already on top, so a continued
                // expression does not get a second 28085.
                if (paragraphContext.getLastContextOnServer() != 28085)
                {
                    paragraphContext.addContext(28085);
                }

            }
            else
            if (state == 28085)
            {
                if (SuperPalioMultiLineCommentBlockFinder.isMultilineCommentStart(chars, i, end))
                {
                    blocks.add(new LanguageBlock(blockStart, blockLength, 28085));
                    blocks.addAll((new SuperPalioMultiLineCommentBlockFinder()).findBlocks(paragraphContext, chars, i, offset + length - i, objectType));
                    return blocks;
                }
                else
                if (SuperPalioSingleLineCommentBlockFinder.isSingleLineCommentStart(chars, i, end))
                {
                    // A comment right at the start of a continued line leaves blockLength 0, so no
                    // empty block is emitted here, unlike the multi-line case above.
                    if (blockLength != 0)
                    {
                        blocks.add(new LanguageBlock(blockStart, blockLength, 28085));
                    }
                    blocks.addAll((new SuperPalioSingleLineCommentBlockFinder()).findBlocks(paragraphContext, chars, i, offset + length - i, objectType));
                    return blocks;
                }
                else
                if ((i + 1 < end) && (chars[i] == '$') && (chars[i + 1] == '{'))
                {
                    // nested ${ inside the expression
                    blockLength += 2;
                    i++;
                    // A nested opener pushes a 52157 marker under a new 28085, the same pair that
                    // a plain '{' pushes below, so the closing-brace logic treats both alike.
                    paragraphContext.forceAddBraceContext(52157);
                    paragraphContext.addContext(28085);
                }
                else 
                if ((i + 1 < end) && chars[i] == '$' && chars[i + 1] == '(')
                {
                    // $( switches back to HTML
                    blockLength += 2;
                    // The emitted block includes the $( characters; HTML scanning starts just
                    // after them, with context 2007 pushed.
                    blocks.add(new LanguageBlock(blockStart, blockLength, 28085));
                    paragraphContext.setLastContextType(true);
                    paragraphContext.addContext(2007);
                    i += 2;
                    blocks.addAll((new HtmlLanguageBlockFinder()).findBlocks(paragraphContext, chars, i, offset + length - i, objectType));
                    return blocks;
                }
                else
                if (chars[i] == '}')
                {
                    blockLength++;
                    // A '}' pops the top 28085. If a 52157 marker lies beneath, a nested brace was
                    // closed and the marker is popped too; otherwise the expression ends. Trace
                    // for ${a{b}}: the stack is [28085], '{' makes it [28085,52157,28085], the
                    // first '}' leaves [28085], and the second empties it and emits the 7-char
                    // block.
                    if (paragraphContext.getLastContext() == 28085)
                    {
                        paragraphContext.removeContext();
                        // Inside a double-quoted string (browser context 16049), a '}' always ends
                        // the expression and scanning resumes in string mode.
                        boolean isDoubleStringContext = paragraphContext.getLastContextOnBrowser() == 16049;
						if (paragraphContext.getLastContext() != 52157 || isDoubleStringContext)
                        {
                            blocks.add(new LanguageBlock(blockStart, blockLength, 28085));
                            if (paragraphContext.getLastContext() == 28085)
                            {
                                paragraphContext.removeContext();
                            }
                            paragraphContext.setPreviewEscapeChar();
                            i++;
                            if (!isDoubleStringContext)
                            {
                                blocks.addAll((new PreviewContextBlockFinder()).findBlocks(paragraphContext, chars, i, offset + length - i, objectType));
                            }
                            else
                            {
                                paragraphContext.setLastContextType(true);
                                blocks.addAll((new DoubleStringWithPalioBlockFinder()).findBlocks(paragraphContext, chars, i, offset + length - i, objectType));
                            }
                            return blocks;
                        }
                        else
                        {
                            paragraphContext.removeContext();
                        }
                    }
                }
                else
                if (chars[i] == '{')
                 {
                     blockLength++;
                     paragraphContext.forceAddBraceContext(52157);
                     paragraphContext.addContext(28085);
                 }
                 else
                if (chars[i] == '"')
                {
                    // The quote is not part of this block; the string finder starts at it.
                    blocks.add(new LanguageBlock(blockStart, blockLength, 28085));
                    blocks.addAll((new DoubleStringWithNoPalioBlockFinder()).findBlocks(paragraphContext, chars, i, offset + length - i, objectType));
                    return blocks;
                }
                else 
                {
                    blockLength++;
                }
            }
        }

        // Reached when the expression has not closed on this line; the stack keeps it open.
        blocks.add(new LanguageBlock(blockStart, blockLength, 28085));
        return blocks;
    }
}
