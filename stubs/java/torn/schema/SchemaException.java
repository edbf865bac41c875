// Stand-in for the maker's torn.schema library: a database schema document cannot be built, read or written.
package torn.schema;

public class SchemaException extends Exception
{
    public SchemaException(String message)
    {
        super(message);
    }
}
