package solvitix.editor;

import torn.editor.syntax.DefaultTokenSet;
import torn.editor.syntax.TokenSet;
import torn.editor.syntax.Tokenizer;

/**
 *  The Groovy tokenizer of the object editor: Java/Groovy keywords, comments, strings.
 */
public class GroovyTwoLevelSemanticTokenizer implements Tokenizer<ParagraphContext>
{
    public TokenSet<ParagraphContext> tokenizeLine(ParagraphContext lineContext, char[] text, int offset, int length)
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
        return new DefaultTokenSet<ParagraphContext>();
    }

    public String getStyleName(int tokenType)
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
        return null;
    }

    public int getMaxTokenType()
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
        return 0;
    }
}
