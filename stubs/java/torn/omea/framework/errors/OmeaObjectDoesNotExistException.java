// Stand-in for the maker's torn.omea framework: a pool object that does not exist.
package torn.omea.framework.errors;

public class OmeaObjectDoesNotExistException extends OmeaObjectUnavailableException
{
    public OmeaObjectDoesNotExistException(String message)
    {
        super(message);
    }
}
