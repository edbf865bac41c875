// Stand-in for the maker's torn.util library: a name and a value (e.g. an Action property such as "SmallIcon").
package torn.util;

public class Property
{
    private final String name;
    private final Object value;

    public Property(String name, Object value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public Object getValue()
    {
        return value;
    }
}
