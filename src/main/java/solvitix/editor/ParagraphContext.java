package solvitix.editor;

import java.util.ArrayList;

/**
 *  The state a line ends in: the stacks of server (jPALIO) and browser (HTML,
 *  JavaScript, CSS) contexts opened and not yet closed, whether the innermost
 *  context is on the browser side, and the escape character. Contexts are the
 *  language types of LanguageBlock. Each entry keeps, above bit 17, the size
 *  of the other stack when it was opened, so the innermost of both is known.
 */
public class ParagraphContext
{
    private ArrayList<Integer> serverLexerContext;
    private ArrayList<Integer> browserLexerContext;
    private boolean lastContextType = true;
    private boolean escapeChar;

    public ParagraphContext()
    {
        serverLexerContext = new ArrayList<Integer>();
        browserLexerContext = new ArrayList<Integer>();
    }

    public ParagraphContext(ParagraphContext context)
    {
        serverLexerContext = new ArrayList<Integer>(context.serverLexerContext);
        browserLexerContext = new ArrayList<Integer>(context.browserLexerContext);
        lastContextType = context.lastContextType;
        escapeChar = context.escapeChar;
    }

    private static boolean isServer(int context)
    {
        return context == 8025 || context == 26079 || context == 28085 || context == 52157 || context == 6019;
    }

    private boolean browserOnTop()
    {
        int size = serverLexerContext.size();
        return size == 0 || browserLexerContext.size() > serverLexerContext.get(size - 1) >> 17;
    }

    private static int last(ArrayList<Integer> stack)
    {
        return stack.isEmpty() ? 0 : stack.get(stack.size() - 1) & 0x1FFFF;
    }

    public void addContext(int context)
    {
        boolean server = isServer(context);
        (server ? serverLexerContext : browserLexerContext).add(context | (server ? browserLexerContext : serverLexerContext).size() << 17);
        lastContextType = !server;
    }

    public void removeContext()
    {
        ArrayList<Integer> stack = browserOnTop() ? browserLexerContext : serverLexerContext;
        if (!stack.isEmpty())
            stack.remove(stack.size() - 1);
        lastContextType = browserOnTop();
    }

    public int getLastContext()
    {
        return last(browserOnTop() ? browserLexerContext : serverLexerContext);
    }

    public int getLastContextOnServer()
    {
        return browserOnTop() ? 0 : last(serverLexerContext);
    }

    public int getLastContextOnBrowser()
    {
        return browserOnTop() ? last(browserLexerContext) : 0;
    }

    public void forceAddBraceContext(int context)
    {
        addContext(context);
    }

    public boolean isAnyNestedLeftBraceUnderSuperPalio()
    {
        int size = serverLexerContext.size();
        return size > 1 && (serverLexerContext.get(size - 2) & 0x1FFFF) == 52157;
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

    public ArrayList<Integer> getServerLexerContext()
    {
        return serverLexerContext;
    }

    public void setServerLexerContext(ArrayList<Integer> context)
    {
        serverLexerContext = context;
    }

    public ArrayList<Integer> getBrowserLexerContext()
    {
        return browserLexerContext;
    }

    public void setBrowserLexerContext(ArrayList<Integer> context)
    {
        browserLexerContext = context;
    }

    /** Whether the next character (the first of the next line) is escaped by a backslash. */
    public boolean getEscapeChar()
    {
        return escapeChar;
    }

    public void setEscapeChar(boolean escapeChar)
    {
        this.escapeChar = escapeChar;
    }

    /** Back in the context a closed one was opened from, where nothing is escaped. */
    public void setPreviewEscapeChar()
    {
        escapeChar = false;
    }

    public boolean equals(Object object)
    {
        if (!(object instanceof ParagraphContext))
            return false;
        ParagraphContext context = (ParagraphContext) object;
        return serverLexerContext.equals(context.serverLexerContext) && browserLexerContext.equals(context.browserLexerContext)
            && escapeChar == context.escapeChar;
    }

    public int hashCode()
    {
        return serverLexerContext.hashCode() * 31 + browserLexerContext.hashCode();
    }
}
