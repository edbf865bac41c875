/*
 * Tokenizes one line of Groovy text. Code is handed to BlockTokenizer.tokenizeJavaBlock, and
 * comments become comment tokens. The scan tracks whether it is inside a block comment or a quoted
 * string, so comment markers inside strings are ignored. A block comment still open at the end of
 * the line is passed on to the next line through the returned ParagraphContext.
 */
package solvitix.editor;

import solvitix.editor.block.LanguageBlock;

import torn.editor.syntax.DefaultTokenSet;
import torn.editor.syntax.TokenSet;
import torn.editor.syntax.Tokenizer;

/**
 *  The Groovy tokenizer of the object editor: Java/Groovy keywords, comments, strings.
 *  A line that ends inside a comment ends in the context 22076.
 */
public class GroovyTwoLevelSemanticTokenizer implements Tokenizer<ParagraphContext>
{
    private final BlockTokenizer blockTokenizer = new BlockTokenizer();

    public TokenSet<ParagraphContext> tokenizeLine(ParagraphContext lineContext, char[] text, int offset, int length)
    {
        DefaultTokenSet<ParagraphContext> tokens = new DefaultTokenSet<ParagraphContext>();
        // A line starts inside a comment only when the previous line's context ends with the
        // comment code.
        boolean comment = lineContext != null && lineContext.getLastContext() == 22076;
        int start = offset, end = offset + length;
        // quote holds the open quote character, or 0 outside a string; it starts at 0 on every
        // line, so an unclosed string does not carry over.
        for (int i = offset, quote = 0; i < end; i++)
        {
            if (comment)
            {
                if (text[i] == '*' && i + 1 < end && text[i + 1] == '/')
                {
                    tokens.safeAddToken(i + 2 - start, 22076);
                    start = ++i + 1;
                    comment = false;
                }
            }
            else if (quote != 0)
            {
                if (text[i] == '\\')
                    i++;
                else if (text[i] == quote)
                    quote = 0;
            }
            else if (text[i] == '"' || text[i] == '\'')
                quote = text[i];
            else if (text[i] == '/' && i + 1 < end && (text[i + 1] == '*' || text[i + 1] == '/'))
            {
                // The code before the marker is tokenized first, so the tokens stay in text order.
                blockTokenizer.tokenizeJavaBlock(text, new LanguageBlock(start, i - start, 22067), tokens);
                if (text[i + 1] == '/')
                {
                    // A line comment takes the rest of the line, and the scan stops there.
                    tokens.safeAddToken(end - i, 22076);
                    start = end;
                    break;
                }
                start = i++;
                comment = true;
            }
        }
        if (comment)
            tokens.safeAddToken(end - start, 22076);
        else
            blockTokenizer.tokenizeJavaBlock(text, new LanguageBlock(start, end - start, 22067), tokens);
        // Every line gets a fresh context, and only a line that ends inside a block comment
        // receives the comment code that the next call checks for.
        tokens.setState(new ParagraphContext());
        if (comment)
            tokens.getState().addContext(22076);
        return tokens;
    }

    public String getStyleName(int tokenType)
    {
        switch (tokenType)
        {
            case 22076: return PalioTwoLevelLexicalTokenizer.JavaComment;
            case 22130: return PalioTwoLevelLexicalTokenizer.JavaKeyword;
            case 20061: return "StringDefault";
        }
        return PalioTwoLevelLexicalTokenizer.JavaDefault;
    }
}
