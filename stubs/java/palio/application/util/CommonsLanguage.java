// Stand-in for the maker's palio.application.util library: the texts shared by the maker's applications, by key.
package palio.application.util;

public class CommonsLanguage
{
    public static String getText(String key)
    {
        // pending: Start, preferences, texts, main window and menus
        return key;
    }
}
