// Stand-in for the maker's palio.application.config library: told when a configuration element changes.
package palio.application.config;

public interface ConfigurationListener
{
    void contentChanged(Configuration.Element source);

    void childAdded(Configuration.Element parent, Configuration.Element child);

    void childRemoved(Configuration.Element parent, Configuration.Element child);
}
