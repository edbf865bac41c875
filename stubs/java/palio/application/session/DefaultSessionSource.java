// Stand-in for the maker's palio.application.session library: a session source given by its values.
package palio.application.session;

public class DefaultSessionSource implements SessionSource
{
    private final String user;
    private final String password;
    private final String host;
    private final int port;
    private final String instance;

    public DefaultSessionSource(String user, String password, String host, int port, String instance)
    {
        this.user = user;
        this.password = password;
        this.host = host;
        this.port = port;
        this.instance = instance;
    }

    public String getUser()
    {
        return user;
    }

    public String getPassword()
    {
        return password;
    }

    public String getHost()
    {
        return host;
    }

    public int getPort()
    {
        return port;
    }

    public String getInstance()
    {
        return instance;
    }
}
