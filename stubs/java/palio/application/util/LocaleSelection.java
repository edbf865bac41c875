// Stand-in for the maker's palio.application.util library: chooses the language of the texts when the program starts.
package palio.application.util;

import java.util.Locale;

public class LocaleSelection
{
    /** The texts are English only, so Swing's own texts (dialog buttons) are made English too. */
    public static void selectLocaleAtStartup()
    {
        Locale.setDefault(Locale.ENGLISH);
    }
}
