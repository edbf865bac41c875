/*
 * Turns the language blocks of a line into a run of typed tokens that covers each block from end
 * to end. Each tokenize method scans its block from left to right, decides how far the run at the
 * current position reaches and what type it gets, and passes it to token. That helper first emits
 * the plain text gathered since the last typed token and then the typed token itself; a final
 * safeAddToken flushes whatever plain text is left. The join methods and
 * changeCommentBlocksIntoCommentTokens rewrite the block list before any tokenizing happens.
 */
package solvitix.editor;

import static solvitix.editor.block.BlockFinder.OPERATORS;
import static solvitix.editor.block.BlockFinder.isNameChar;

import solvitix.editor.block.LanguageBlock;
import solvitix.editor.block.LanguageBlockContainer;

import torn.editor.syntax.DefaultTokenSet;

/**
 *  Cuts the language blocks of a line into the typed tokens of the
 *  tokenizers' style tables.
 */
public class BlockTokenizer
{
    /**
     * Each word list starts and ends with a space so that is() can look up a word as " word " and
     * match only whole words; "Long" matches, but "Lon" does not.
     */
    private static final String TYPES = " BigDecimal Boolean Date Double Integer Long Object String ";
    private static final String VALUES = " true false null ";
    private static final String JAVASCRIPT_KEYWORDS = " break case catch const continue default delete do else false finally for function if in"
        + " instanceof let new null return switch this throw true try typeof var void while with ";
    private static final String JAVA_KEYWORDS = " abstract as assert boolean break byte case catch char class continue def default do double"
        + " else enum extends false final finally float for if implements import in instanceof int interface long native new null package"
        + " private protected public return short static super switch synchronized this throw throws transient true try void volatile while ";

    /**
     * Replaces four block type codes in place, each with another code; blocks of any other type
     * keep the type they have.
     */
    public void changeCommentBlocksIntoCommentTokens(LanguageBlockContainer blocks)
    {
        for (LanguageBlock block : blocks)
        {
            switch (block.getLanguageType())
            {
                case 6019: block.setLanguageType(28094); break;
                case 12037: block.setLanguageType(2016); break;
                case 18055: block.setLanguageType(30101); break;
                case 10031: block.setLanguageType(58184); break;
            }
        }
    }

    /** A jPALIO name and the parenthesis of its call become one block. */
    public void joinPalioAndParenBlocks(LanguageBlockContainer blocks)
    {
        join(blocks, 8025);
    }

    /** The closing script tag joins the script before it. */
    public void joinJavaScriptBlocks(LanguageBlockContainer blocks)
    {
        join(blocks, 30091);
    }

    private static void join(LanguageBlockContainer blocks, int type)
    {
        // The loop walks backward, so removing block i never shifts a pair it has yet to visit.
        // Three adjacent blocks of the type, of lengths 2, 3 and 4, first become 2 and 7, then a
        // single block of 9.
        for (int i = blocks.size() - 1; i > 0; i--)
        {
            LanguageBlock first = blocks.get(i - 1), second = blocks.get(i);
            if (first.getLanguageType() == type && second.getLanguageType() == type)
            {
                blocks.set(i - 1, new LanguageBlock(first.getBlockStart(), first.getBlockLenth() + second.getBlockLenth(), type));
                blocks.remove(i);
            }
        }
    }

    public void tokenizePalioBlock(char[] text, LanguageBlock block, DefaultTokenSet<ParagraphContext> tokens)
    {
        // plain marks where the pending untyped text starts; it moves only when token emits a
        // typed token.
        int plain = block.getBlockStart(), end = plain + block.getBlockLenth();
        for (int i = plain, j; i < end; i = j)
        {
            j = i + 1;
            int type = 8025;
            // A '$' at the end of the block, or one followed by nothing it recognizes, stays in
            // the plain text.
            if (text[i] == '$' && j < end)
            {
                if (OPERATORS.indexOf(text[j]) >= 0)
                {
                    // The '$' and the whole run of operator characters after it become one token.
                    j = span(text, j, end, OPERATORS);
                    type = 8071;
                }
                else if (text[j] == '@')
                {
                    j = nameEnd(text, j, end);
                    type = 8048;
                }
                else if (text[j] == '*')
                {
                    j = nameEnd(text, j, end);
                    // i + 2 skips the "$*", so "$*12" gets the numeric type and "$*ab" does not;
                    // "$*" with nothing after it is not numeric.
                    type = isNumber(text, i + 2, j) ? 8040 : 8041;
                }
                else if (isNameChar(text[j]))
                {
                    j = nameEnd(text, j, end);
                    // A listed type name wins first. Otherwise a name with no '(' right after it
                    // gets one type, and a called name gets one of two types depending on whether
                    // the text from the '$' contains a dot.
                    type = is(TYPES, text, i + 1, j) ? 8088 : !isCall(text, j) ? 8049 : hasDot(text, i, j) ? 8046 : 8045;
                }
            }
            plain = token(tokens, plain, i, j, type, 8025);
        }
        // Flushes the plain text after the last typed token; if no typed token was found, this is
        // the whole block.
        tokens.safeAddToken(end - plain, 8025);
    }

    public void tokenizePalioParameterBlock(char[] text, LanguageBlock block, DefaultTokenSet<ParagraphContext> tokens)
    {
        int plain = block.getBlockStart(), end = plain + block.getBlockLenth();
        for (int i = plain, j; i < end; i = j)
        {
            j = i + 1;
            int type = 26079;
            if (text[i] == ',')
                type = 26129;
            else if (Character.isDigit(text[i]))
            {
                // A number may run on with '.', '-' and ':'. Only runs made of digits and dots,
                // such as "3.5", get the number type; "1-2" or "12:30" get the other type.
                j = span(text, j, end, "0123456789.-:");
                type = new String(text, i, j - i).matches("[0-9.]+") ? 26110 : 26108;
            }
            else if (Character.isLetter(text[i]))
            {
                j = wordEnd(text, j, end, "_");
                // Letters, digits and '_' form the word, which then gets the value type, the
                // type-name type, or stays plain.
                type = is(VALUES, text, i, j) ? 26111 : is(TYPES, text, i, j) ? 26104 : 26079;
            }
            plain = token(tokens, plain, i, j, type, 26079);
        }
        tokens.safeAddToken(end - plain, 26079);
    }

    public void tokenizeHtmlTagBlock(char[] text, LanguageBlock block, DefaultTokenSet<ParagraphContext> tokens)
    {
        int plain = block.getBlockStart(), end = plain + block.getBlockLenth();
        char last = 0;
        for (int i = plain, j; i < end; i = j)
        {
            j = i + 1;
            int type = 4013;
            if (text[i] == '<')
            {
                // "</", "<!" and "<?" each become a single opener token.
                if (j < end && "/!?".indexOf(text[j]) >= 0)
                    j++;
                type = 2244;
            }
            else if (text[i] == '>')
                type = 2245;
            else if (text[i] == '/' && j < end && text[j] == '>')
            {
                j++;
                type = 2246;
            }
            else if (Character.isLetter(text[i]))
            {
                j = wordEnd(text, j, end, "-:_");
                // last ignores whitespace, so in "<a href=x>" the "a" follows '<' and is a tag
                // name, "href" follows 'a' and is an attribute, and "x" follows '=' and stays
                // plain.
                type = last == '<' || last == '/' || last == '!' ? 2139 : last == '=' ? 4013 : 2232;
            }
            // Only the final character of a run is kept, and only when it is not blank, so spaces
            // never reset what came before.
            if (!Character.isWhitespace(text[j - 1]))
                last = text[j - 1];
            plain = token(tokens, plain, i, j, type, 4013);
        }
        tokens.safeAddToken(end - plain, 4013);
    }

    public void tokenizeJavaBlock(char[] text, LanguageBlock block, DefaultTokenSet<ParagraphContext> tokens)
    {
        int plain = block.getBlockStart(), end = plain + block.getBlockLenth();
        for (int i = plain, j; i < end; i = j)
        {
            j = i + 1;
            int type = 22067;
            if (Character.isJavaIdentifierStart(text[i]))
            {
                j = wordEnd(text, j, end, "_");
                type = is(JAVA_KEYWORDS, text, i, j) ? 22130 : 22067;
            }
            else if (text[i] == '"' || text[i] == '\'')
            {
                // stringEnd returns the position just past the matching quote; an unclosed string
                // runs to the end of the block.
                j = stringEnd(text, i, end);
                type = 20061;
            }
            plain = token(tokens, plain, i, j, type, 22067);
        }
        tokens.safeAddToken(end - plain, 22067);
    }

    public void tokenizeJavaScriptBlock(char[] text, LanguageBlock block, DefaultTokenSet<ParagraphContext> tokens)
    {
        // base is the block's own language type and serves both as the default token type and as
        // the type of the plain text.
        int plain = block.getBlockStart(), end = plain + block.getBlockLenth(), base = block.getLanguageType();
        boolean tag = false;
        for (int i = plain, j; i < end; i = j)
        {
            j = i + 1;
            int type = base;
            if (text[i] == '<' && j < end && text[j] == '/')
            {
                j++;
                type = 30179;
            }
            else if (text[i] == '>' && tag)
                type = 30181;
            else if (Character.isJavaIdentifierStart(text[i]))
            {
                j = wordEnd(text, j, end, "_");
                // The i > 1 test guards the array rather than the block, so it may read characters
                // before the block starts. tag stays set until the next word, so the '>' after
                // "</script" gets the closing type.
                tag = i > 1 && text[i - 1] == '/' && text[i - 2] == '<';
                type = tag ? 30100 : is(JAVASCRIPT_KEYWORDS, text, i, j) ? 30158 : base;
            }
            else if (Character.isDigit(text[i]))
            {
                j = wordEnd(text, j, end, "_");
                type = 30167;
            }
            plain = token(tokens, plain, i, j, type, base);
        }
        tokens.safeAddToken(end - plain, base);
    }

    public void tokenizeSuperPalioBlock(char[] text, LanguageBlock block, DefaultTokenSet<ParagraphContext> tokens)
    {
        int plain = block.getBlockStart(), end = plain + block.getBlockLenth();
        for (int i = plain, j; i < end; i = j)
        {
            j = i + 1;
            int type = 28085;
            if ((text[i] == '@' || text[i] == '$') && j < end && Character.isLetter(text[j]))
            {
                j = wordEnd(text, j, end, "_");
                // The sigil alone decides the type: '@' gives one type and '$' gives the other.
                type = text[i] == '@' ? 28128 : 28129;
            }
            else if (text[i] == '*' && j < end && Character.isLetterOrDigit(text[j]))
            {
                j = wordEnd(text, j, end, "_");
                // i + 1 skips the '*', so "*3" is numeric and "*x" is not.
                type = isNumber(text, i + 1, j) ? 28100 : 28101;
            }
            else if (Character.isJavaIdentifierStart(text[i]))
            {
                // Here the dot counts as part of the word, so "a.b(" is a single called name, and
                // hasDot then tells it apart from "b(".
                j = wordEnd(text, j, end, "_.");
                type = is(TYPES, text, i, j) ? 28108 : !isCall(text, j) ? 28085 : hasDot(text, i, j) ? 28126 : 28125;
            }
            else if (OPERATORS.indexOf(text[i]) >= 0 || text[i] == '*')
                type = 28160;
            plain = token(tokens, plain, i, j, type, 28085);
        }
        tokens.safeAddToken(end - plain, 28085);
    }

    public void tokenizeCssBlock(char[] text, LanguageBlock block, DefaultTokenSet<ParagraphContext> tokens)
    {
        int start = block.getBlockStart(), plain = start, end = start + block.getBlockLenth();
        for (int i = start, j; i < end; i = j)
        {
            j = i + 1;
            int type = 58175;
            // Checks only the one character before i inside the block; this is what marks the "px"
            // of "10px" and the '%' of "50%" as units.
            boolean afterNumber = i > start && Character.isDigit(text[i - 1]);
            if (text[i] == '#')
            {
                j = span(text, j, end, "0123456789abcdefABCDEF");
                // A colour is accepted only with 3 or 6 hex digits and no letter or digit right
                // after. "#fff" and "#a0b1c2" pass, but "#abcd" (j - i = 5) and "#fffg" do not,
                // and then only the '#' is consumed.
                if (j - i != 4 && j - i != 7 || j < end && Character.isLetterOrDigit(text[j]))
                    j = i + 1;
                else
                    type = 58208;
            }
            else if (Character.isDigit(text[i]) || text[i] == '.' && j < end && Character.isDigit(text[j]))
            {
                // A number may begin with '.' when a digit follows, as in ".5".
                j = span(text, j, end, "0123456789.");
                type = 58210;
            }
            else if (text[i] == '%' && afterNumber)
                type = 58206;
            else if (Character.isLetter(text[i]) || text[i] == '@' || text[i] == '!')
            {
                j = wordEnd(text, j, end, "-_");
                int k = j;
                // Spaces are skipped before looking for ':', so "color :" still reads as a
                // property name.
                while (k < end && text[k] == ' ')
                    k++;
                // After a digit, a word is a unit. Words starting with '@' or '!', and words
                // followed by ':', share one type; any other word stays plain.
                type = afterNumber ? 58206 : text[i] != '@' && text[i] != '!' && (k == end || text[k] != ':') ? 58175 : 58190;
            }
            plain = token(tokens, plain, i, j, type, 58175);
        }
        tokens.safeAddToken(end - plain, 58175);
    }

    /** Adds the plain text before a token of its own type and the token; returns where plain text starts again. */
    private static int token(DefaultTokenSet<ParagraphContext> tokens, int plain, int start, int end, int type, int base)
    {
        // A run of the base type is not emitted yet; it stays part of the pending plain text, so
        // neighbouring plain runs end up as one token.
        if (type == base)
            return plain;
        // start - plain is zero when two typed tokens sit next to each other.
        tokens.safeAddToken(start - plain, base);
        tokens.safeAddToken(end - start, type);
        return end;
    }

    /** The end of the given characters from i. */
    private static int span(char[] text, int i, int end, String chars)
    {
        while (i < end && chars.indexOf(text[i]) >= 0)
            i++;
        return i;
    }

    /** The end of the letters, digits and the given characters from i. */
    private static int wordEnd(char[] text, int i, int end, String chars)
    {
        while (i < end && (Character.isLetterOrDigit(text[i]) || chars.indexOf(text[i]) >= 0))
            i++;
        return i;
    }

    private static int nameEnd(char[] text, int i, int end)
    {
        while (i < end && isNameChar(text[i]))
            i++;
        return i;
    }

    private static int stringEnd(char[] text, int i, int end)
    {
        for (int j = i + 1; j < end; j++)
        {
            // A backslash skips the next character, so an escaped quote does not end the string.
            if (text[j] == '\\')
                j++;
            else if (text[j] == text[i])
                return j + 1;
        }
        return end;
    }

    private static boolean is(String words, char[] text, int start, int end)
    {
        return words.contains(" " + new String(text, start, end - start) + " ");
    }

    private static boolean isNumber(char[] text, int start, int end)
    {
        // The regex needs at least one digit, so an empty range is never a number.
        return end > start && new String(text, start, end - start).matches("[0-9]+");
    }

    private static boolean hasDot(char[] text, int start, int end)
    {
        // In tokenizePalioBlock, start is the '$', so the text checked includes the sigil.
        return new String(text, start, end - start).indexOf('.') >= 0;
    }

    /** Whether the name ending at i is called: a parenthesis follows it. */
    private static boolean isCall(char[] text, int i)
    {
        // Checks against the end of the array rather than the end of the block, so a '(' just past
        // the block still counts.
        return i < text.length && text[i] == '(';
    }
}
