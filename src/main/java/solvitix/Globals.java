package solvitix;

import java.util.Properties;

/**
 *  Application parameters: the system properties that <code>Main</code>
 *  sets from its <code>key=value</code> arguments.
 */
public class Globals
{
    private static final Properties parameters = new Properties();

    public static void initParameters()
    {
        parameters.putAll(System.getProperties());
    }

    public static String getStringParameter(String name)
    {
        return parameters.getProperty(name);
    }
}
