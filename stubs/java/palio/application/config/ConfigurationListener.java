// Stand-in for the maker's palio.application.config library: told when a configuration element changes.
package palio.application.config;

public interface ConfigurationListener
{
    void contentChanged(Configuration.Element source);
}
