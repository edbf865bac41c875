// Stand-in for the maker's torn.util library: a listener or component refuses a change (e.g. a selection change).
package torn.util;

public class VetoException extends Exception
{
    public VetoException(String message)
    {
        super(message);
    }
}
