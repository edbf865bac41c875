// Stand-in for the maker's palio.application.util library: prepares the form of a create-by-form action before it is shown.
package palio.application.util;

public interface FormSetup
{
}
