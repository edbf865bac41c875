// Stand-in for the maker's torn.gui library: a check of one form field's value (see FieldValidators).
package torn.gui.form;

public interface FieldValidator
{
}
