// Stand-in for the maker's torn.gui library: a check of one form field's value (see FieldValidators).
package torn.gui.form;

public interface FieldValidator
{
    /** What is wrong with the value of the field (named by its label), or null when nothing is. */
    public String check(String field, Object value);
}
