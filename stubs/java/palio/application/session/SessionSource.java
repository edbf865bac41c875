// Stand-in for the maker's palio.application.session library: where a session connects to and as whom.
package palio.application.session;

public interface SessionSource
{
    String getUser();

    /** The password, or null when the logon has to ask for it. */
    String getPassword();

    String getHost();

    int getPort();

    String getInstance();
}
