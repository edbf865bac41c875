// Stand-in for the maker's torn.util library: a file read does not have the expected format.
package torn.util;

public class FileFormatException extends Exception
{
    public FileFormatException(String message)
    {
        super(message);
    }

    public FileFormatException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
