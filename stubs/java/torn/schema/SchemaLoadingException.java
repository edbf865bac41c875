// Stand-in for the maker's torn.schema library: a database schema document cannot be loaded.
package torn.schema;

public class SchemaLoadingException extends Exception
{
    public SchemaLoadingException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
