package solvitix.editor;

import torn.editor.syntax.DefaultTokenSet;
import torn.editor.syntax.TokenSet;
import torn.editor.syntax.Tokenizer;

/**
 *  A tokenizer that makes each line one token of the default style.
 */
public class EmptyTokenizer implements Tokenizer<Object>
{
    public TokenSet<Object> tokenizeLine(Object lineState, char[] text, int offset, int length)
    {
        DefaultTokenSet<Object> tokens = new DefaultTokenSet<Object>();
        tokens.safeAddToken(length, 0);
        return tokens;
    }

    public String getStyleName(int tokenType)
    {
        return "Default";
    }
}
