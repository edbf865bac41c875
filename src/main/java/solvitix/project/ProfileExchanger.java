package solvitix.project;

/**
 *  Loads the user's preferences profile at start and saves it on exit.
 */
public class ProfileExchanger
{
    public static void loadProfile()
    {
        // pending: Start, preferences, texts, main window and menus
    }

    public static void saveProfile()
    {
        // pending: Start, preferences, texts, main window and menus
    }
}
