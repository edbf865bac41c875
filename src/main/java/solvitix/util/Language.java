/*
 * Looks up display texts by key in a bundle loaded on first use, returns the key itself when there
 * is no text, and formats with MessageFormat only when arguments are given.
 */
package solvitix.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *  The Designer's texts by key (resource bundle <code>solvitix/language</code>), <code>{0}</code> arguments filled in.
 *  A key without a text stands for itself.
 */
public class Language
{
    private static final String BUNDLE = "solvitix.language";

    private static ResourceBundle bundle;
    private static boolean loaded;

    static synchronized ResourceBundle bundle()
    {
        if (!loaded)
        {
            // The flag is set before the load, so a missing bundle is tried only once and later
            // calls return null without retrying.
            loaded = true;
            try
            {
                bundle = ResourceBundle.getBundle(BUNDLE);
            }
            catch (MissingResourceException e)
            {
                bundle = null;
            }
        }
        return bundle;
    }

    public static String getText(String key, Object... args)
    {
        String text = key;
        ResourceBundle texts = bundle();
        if (texts != null && texts.containsKey(key))
            text = texts.getString(key);

        // Without arguments the text is returned unchanged, so quotes and braces in it stay
        // literal instead of following MessageFormat's escaping rules.
        return args.length == 0 ? text : MessageFormat.format(text, args);
    }
}
