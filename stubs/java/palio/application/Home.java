// Stand-in for the maker's palio.application library: the application's title, home directory and global configuration.
package palio.application;

import java.io.File;

import palio.application.config.Configuration;

public class Home
{
    private static String applicationTitle;
    private static File homeDirectory;
    private static Configuration globalConfiguration;
    private static final String CONFIGURATION = "configuration.ser";

    public static void setApplicationTitle(String title)
    {
        applicationTitle = title;
    }

    public static String getApplicationTitle()
    {
        return applicationTitle;
    }

    public static void setHomeDirectory(File directory)
    {
        homeDirectory = directory;
    }

    public static File getHomeDirectory()
    {
        return homeDirectory;
    }

    /** The configuration kept in the home directory, read when first asked for. */
    public static Configuration getGlobalConfiguration()
    {
        if (globalConfiguration == null)
        {
            globalConfiguration = new Configuration();
            globalConfiguration.read(new File(homeDirectory, CONFIGURATION));
        }
        return globalConfiguration;
    }

    public static void saveAll()
    {
        homeDirectory.mkdirs();
        getGlobalConfiguration().write(new File(homeDirectory, CONFIGURATION));
    }
}
