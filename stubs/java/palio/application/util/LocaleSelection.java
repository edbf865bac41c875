// Stand-in for the maker's palio.application.util library: chooses the language of the texts when the program starts.
package palio.application.util;

public class LocaleSelection
{
    public static void selectLocaleAtStartup()
    {
        // pending: Start, preferences, texts, main window and menus
    }
}
