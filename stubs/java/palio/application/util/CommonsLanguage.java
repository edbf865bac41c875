// Stand-in for the maker's palio.application.util library: the texts shared by the maker's applications, by key.
package palio.application.util;

import java.util.ResourceBundle;

/**
 *  The texts of the bundle <code>palio.application.util.commons</code>; a key without a text stands for itself.
 */
public class CommonsLanguage
{
    private static final ResourceBundle texts = ResourceBundle.getBundle("palio.application.util.commons");

    public static String getText(String key)
    {
        return texts.containsKey(key) ? texts.getString(key) : key;
    }
}
