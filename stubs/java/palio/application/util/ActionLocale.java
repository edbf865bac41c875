// Stand-in for the maker's palio.application.util library: the texts of the standard actions on objects of one type.
package palio.application.util;

public interface ActionLocale
{
    /** The title of the action that creates an object. */
    public String creation();
}
