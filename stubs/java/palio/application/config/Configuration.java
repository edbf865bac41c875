// Stand-in for the maker's palio.application.config library: the application's settings by key, with listeners.
package palio.application.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

public class Configuration
{
    /** The setting of one key. */
    public static class Element
    {
        private Object value;
    }

    private final Map<String, Element> elements = new HashMap<String, Element>();
    private final Map<String, List<ConfigurationListener>> listeners = new HashMap<String, List<ConfigurationListener>>();

    private Element element(String key)
    {
        Element element = elements.get(key);
        if (element == null)
        {
            element = new Element();
            elements.put(key, element);
        }
        return element;
    }

    public boolean getBoolean(String key, boolean defaultValue)
    {
        Element element = elements.get(key);
        return (element == null || element.value == null) ? defaultValue : ((Boolean) element.value).booleanValue();
    }

    public void setBoolean(String key, boolean value)
    {
        Element element = element(key);
        element.value = Boolean.valueOf(value);

        List<ConfigurationListener> keyListeners = listeners.get(key);
        if (keyListeners != null)
            for (ConfigurationListener listener : new ArrayList<ConfigurationListener>(keyListeners))
                listener.contentChanged(element);
    }

    public void addSettingsListener(String key, ConfigurationListener listener)
    {
        List<ConfigurationListener> keyListeners = listeners.get(key);
        if (keyListeners == null)
        {
            keyListeners = new ArrayList<ConfigurationListener>();
            listeners.put(key, keyListeners);
        }
        keyListeners.add(listener);
    }

    /** Keeps the frame's bounds under the key: restores them now and saves them when they change. */
    public void connect(JFrame frame, String key)
    {
        // pending: Start, preferences, texts, main window and menus
    }
}
