// Stand-in for the maker's torn.util library: a value or document fails a validity check.
package torn.util;

public class ValidationException extends Exception
{
    public ValidationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
