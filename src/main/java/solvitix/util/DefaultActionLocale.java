package solvitix.util;

import palio.application.util.ActionLocale;

/**
 *  The action texts of one type: the language texts <code>&lt;prefix&gt;.&lt;action&gt;</code>.
 */
public class DefaultActionLocale implements ActionLocale
{
    private final String prefix;

    public DefaultActionLocale(String prefix)
    {
        this.prefix = prefix;
    }

    public String creation()
    {
        return Language.getText(prefix + ".creation");
    }
}
