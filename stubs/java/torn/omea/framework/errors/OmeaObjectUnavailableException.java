// Stand-in for the maker's torn.omea framework: a pool object that cannot be read now.
package torn.omea.framework.errors;

public class OmeaObjectUnavailableException extends OmeaException
{
    public OmeaObjectUnavailableException(String message)
    {
        super(message);
    }

    public OmeaObjectUnavailableException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
