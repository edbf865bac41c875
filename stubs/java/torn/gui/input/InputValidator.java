// Stand-in for the maker's torn.gui library: checks an input element's value before InputDialog accepts it.
package torn.gui.input;

public interface InputValidator
{
    /**
     *  @return false to keep the dialog open (the validator tells the user why)
     */
    public boolean validate(InputElement element);
}
