// Stand-in for the maker's palio.application.util library: turns an exception into a message for the user.
package palio.application.util;

public class ErrorTranslator
{
    public static String getErrorMessage(Throwable error)
    {
        String message = error.getLocalizedMessage();
        return message == null || message.trim().length() == 0 ? error.getClass().getSimpleName() : message;
    }
}
