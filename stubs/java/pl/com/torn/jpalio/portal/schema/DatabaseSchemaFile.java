// Stand-in for the maker's pl.com.torn.jpalio.portal.schema library: a database schema file of the instance (id, code and version).
package pl.com.torn.jpalio.portal.schema;

public class DatabaseSchemaFile
{
    private final long id;
    private final String code;
    private final String version;

    public DatabaseSchemaFile(long id, String code, String version)
    {
        this.id = id;
        this.code = code;
        this.version = version;
    }

    public long getId()
    {
        return id;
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
