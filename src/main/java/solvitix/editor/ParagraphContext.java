package solvitix.editor;

import java.util.ArrayList;

/**
 *  The state a line ends in: the stack of language contexts opened and
 *  not yet closed, whether the last context is on the browser side,
 *  the lexer contexts and the escape character.
 */
public class ParagraphContext
{
    private final ArrayList<Integer> contexts;
    private boolean lastContextType;
    private int serverLexerContext;
    private int browserLexerContext;
    private boolean escapeChar;

    public ParagraphContext()
    {
        contexts = new ArrayList<Integer>();
    }

    public ParagraphContext(ParagraphContext context)
    {
        contexts = new ArrayList<Integer>(context.contexts);
        lastContextType = context.lastContextType;
        serverLexerContext = context.serverLexerContext;
        browserLexerContext = context.browserLexerContext;
        escapeChar = context.escapeChar;
    }

    public void addContext(int context)
    {
        contexts.add(context);
    }

    public void removeContext()
    {
        if (!contexts.isEmpty())
            contexts.remove(contexts.size() - 1);
    }

    public int getLastContext()
    {
        return contexts.isEmpty() ? 0 : contexts.get(contexts.size() - 1);
    }

    public int getLastContextOnServer()
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
        return 0;
    }

    public int getLastContextOnBrowser()
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
        return 0;
    }

    public void forceAddBraceContext(int context)
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
    }

    public boolean isAnyNestedLeftBraceUnderSuperPalio()
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
        return false;
    }

    public boolean getContextType()
    {
        return lastContextType;
    }

    public boolean getLastContextType()
    {
        return lastContextType;
    }

    public void setLastContextType(boolean browser)
    {
        lastContextType = browser;
    }

    public int getServerLexerContext()
    {
        return serverLexerContext;
    }

    public void setServerLexerContext(int context)
    {
        serverLexerContext = context;
    }

    public int getBrowserLexerContext()
    {
        return browserLexerContext;
    }

    public void setBrowserLexerContext(int context)
    {
        browserLexerContext = context;
    }

    public boolean getEscapeChar()
    {
        return escapeChar;
    }

    public void setEscapeChar(boolean escapeChar)
    {
        this.escapeChar = escapeChar;
    }

    public void setPreviewEscapeChar()
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
    }
}
