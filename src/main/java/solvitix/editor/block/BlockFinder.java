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

    /**
     *  The blocks from offset up to where the innermost context changes, the context updated;
     *  by default the rest of the line.
     */
    protected LanguageBlockContainer findStretch(ParagraphContext context, char[] chars, int offset, int end, int objectType)
    {
        return (LanguageBlockContainer) findBlocks(context, chars, offset, end - offset, objectType);
    }

    /** The stretch from offset, then the rest of the line in the contexts that follow. */
    protected LanguageBlockContainer findStretchAndRest(ParagraphContext context, char[] chars, int offset, int length, int objectType)
    {
        LanguageBlockContainer blocks = findStretch(context, chars, offset, offset + length, objectType);
        blocks.addAll(new PreviewContextBlockFinder().findBlocks(context, chars, end(blocks, offset), offset + length - end(blocks, offset), objectType));
        return blocks;
    }

    /** Where the blocks found from offset end. */
    static int end(LanguageBlockContainer blocks, int offset)
    {
        LanguageBlock last = blocks.isEmpty() ? null : blocks.get(blocks.size() - 1);
        return last == null ? offset : last.getBlockStart() + last.getBlockLenth();
    }

    protected static LanguageBlockContainer add(LanguageBlockContainer blocks, int start, int end, int type)
    {
        if (end > start)
            blocks.add(new LanguageBlock(start, end - start, type));
        return blocks;
    }

    protected static boolean startsWith(char[] chars, int i, int end, String text)
    {
        return end - i >= text.length() && new String(chars, i, text.length()).equalsIgnoreCase(text);
    }

    public static boolean isNameChar(char c)
    {
        return Character.isLetterOrDigit(c) || c == '_' || c == '.' || c == '@' || c == '*';
    }

    public static final String OPERATORS = "=+-<>!&|%/?^~";

    /** Whether the '$' at i starts a jPALIO construct (an operator only as a call: $==( ). */
    protected static boolean isPalio(char[] chars, int i, int end)
    {
        if (chars[i] != '$' || i + 1 >= end)
            return false;
        int j = i + 1;
        while (j < end && OPERATORS.indexOf(chars[j]) >= 0)
            j++;
        return j > i + 1 ? j < end && chars[j] == '(' : chars[j] == '{' || chars[j] == '(' || chars[j] != '.' && isNameChar(chars[j]);
    }

    /**
     *  The jPALIO construct at i: ${...} (with the rest of the line), the opening of $( text parameter )
     *  or $name( parameters ), the values $name, $@local, $*object.
     */
    protected static LanguageBlockContainer palio(LanguageBlockContainer blocks, ParagraphContext context, char[] chars, int i, int end, int objectType)
    {
        char c = chars[i + 1];
        if (c == '{')
        {
            blocks.addAll(new SuperPalioBlockFinder().findBlocks(context, chars, i, end - i, objectType));
            return blocks;
        }
        if (c == '(')
        {
            context.addContext(2007);
            return add(blocks, i, i + 2, 8025);
        }
        boolean operator = OPERATORS.indexOf(c) >= 0;
        int j = i + 1;
        while (j < end && (operator ? OPERATORS.indexOf(chars[j]) >= 0 : isNameChar(chars[j])))
            j++;
        add(blocks, i, j, 8025);
        if (j < end && chars[j] == '(')
        {
            context.addContext(26079);
            add(blocks, j, j + 1, 8025);
        }
        return blocks;
    }

    /** The quote at i opens a string that may hold jPALIO (DoubleStringWithPalioBlockFinder). */
    protected static LanguageBlockContainer string(LanguageBlockContainer blocks, ParagraphContext context, char[] chars, int i)
    {
        context.addContext(chars[i] == '"' ? 16049 : 14043);
        return add(blocks, i, i + 1, context.getLastContext());
    }

    /** The ')' at i closes the innermost $( or $name( context. */
    protected static LanguageBlockContainer close(LanguageBlockContainer blocks, ParagraphContext context, int i)
    {
        context.removeContext();
        return add(blocks, i, i + 1, 8025);
    }

    /** A comment from offset (at its opener unless the comment goes on from the previous line) to its closer. */
    protected static LanguageBlockContainer comment(ParagraphContext context, char[] chars, int offset, int end, int type, String opener, String closer)
    {
        int i = offset;
        if (context.getLastContext() != type)
        {
            context.addContext(type);
            i += opener.length();
        }
        for (; i < end; i++)
        {
            if (startsWith(chars, i, end, closer))
            {
                context.removeContext();
                return add(new LanguageBlockContainer(), offset, i + closer.length(), type);
            }
        }
        return add(new LanguageBlockContainer(), offset, end, type);
    }
}
