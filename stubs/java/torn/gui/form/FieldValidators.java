// Stand-in for the maker's torn.gui library: the common form field checks.
package torn.gui.form;

public class FieldValidators
{
    public static FieldValidator notNull()
    {
        // pending: Parameters, roles, tasks and designer users modules
        return null;
    }

    public static FieldValidator maxChars(int maxChars)
    {
        // pending: Parameters, roles, tasks and designer users modules
        return null;
    }
}
