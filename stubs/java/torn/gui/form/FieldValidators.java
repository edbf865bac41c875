// Stand-in for the maker's torn.gui library: the common form field checks.
package torn.gui.form;

import java.text.MessageFormat;

import palio.application.util.CommonsLanguage;

public class FieldValidators
{
    public static FieldValidator notNull()
    {
        return new FieldValidator()
        {
            public String check(String field, Object value)
            {
                return value == null ? MessageFormat.format(CommonsLanguage.getText("generics.field-required"), field) : null;
            }
        };
    }

    public static FieldValidator maxChars(final int maxChars)
    {
        return new FieldValidator()
        {
            public String check(String field, Object value)
            {
                return value != null && value.toString().length() > maxChars
                    ? MessageFormat.format(CommonsLanguage.getText("generics.field-too-long"), field, maxChars) : null;
            }
        };
    }
}
