// Stand-in for the maker's pl.com.torn.jpalio.portal.schema library: a database schema file of the instance (code and version).
package pl.com.torn.jpalio.portal.schema;

public class DatabaseSchemaFile
{
    private final String code;
    private final String version;

    public DatabaseSchemaFile(String code, String version)
    {
        this.code = code;
        this.version = version;
    }

    public String getCode()
    {
        return code;
    }

    public String getVersion()
    {
        return version;
    }
}
