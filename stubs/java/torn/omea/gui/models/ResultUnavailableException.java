// Stand-in for the maker's torn.omea.gui library: a function cannot give its result for an object (yet).
package torn.omea.gui.models;

public class ResultUnavailableException extends Exception
{
    public ResultUnavailableException(Throwable cause)
    {
        super(cause);
    }
}
