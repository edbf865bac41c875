// Stand-in for the maker's palio.application library: the application's title, home directory and global configuration.
package palio.application;

import java.io.File;

import palio.application.config.Configuration;

public class Home
{
    private static String applicationTitle;
    private static File homeDirectory;
    private static Configuration globalConfiguration;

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

    public static Configuration getGlobalConfiguration()
    {
        if (globalConfiguration == null)
            globalConfiguration = new Configuration();
        return globalConfiguration;
    }

    /** Saves the global configuration in the home directory. */
    public static void saveAll()
    {
        // pending: Start, preferences, texts, main window and menus
    }
}
