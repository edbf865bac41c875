// Stand-in for the maker's torn.debug library: digs out the original cause of a wrapped exception.
package torn.debug;

public class BugReport
{
    /**
     *  The innermost cause of the error (the error itself when it has none).
     */
    public static Throwable getSourceCause(Throwable error)
    {
        Throwable t = error;
        while (true) {
            Throwable cause = t.getCause();
            if (cause == null || cause == t)
                return t;
            t = cause;
        }
    }
}
