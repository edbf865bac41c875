// Stand-in for the maker's palio.application.config library: the application's settings by key, with listeners.
package palio.application.config;

import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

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

    public Object getValue(String key)
    {
        Element element = elements.get(key);
        return element == null ? null : element.value;
    }

    /** The value (serializable) is saved by write(). */
    public void setValue(String key, Object value)
    {
        element(key).value = value;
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

    /** Keeps the frame's bounds under the key: restores them now (packs it when none are kept) and saves them when they change. */
    public void connect(final JFrame frame, String key)
    {
        final Element element = element(key);
        if (element.value instanceof Rectangle)
            frame.setBounds((Rectangle) element.value);
        else
            frame.pack();
        frame.addComponentListener(new ComponentAdapter()
        {
            public void componentMoved(ComponentEvent e)
            {
                element.value = frame.getBounds();
            }

            public void componentResized(ComponentEvent e)
            {
                element.value = frame.getBounds();
            }
        });
    }

    /** Reads the values that write() saved in the file, if there is one. */
    @SuppressWarnings("unchecked")
    public void read(File file)
    {
        if (!file.exists())
            return;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)))
        {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) in.readObject()).entrySet())
                element(entry.getKey()).value = entry.getValue();
        }
        catch (Exception ex)
        {
            Logger.getLogger("palio.application").log(Level.WARNING, "Reading " + file + " failed", ex);
        }
    }

    public void write(File file)
    {
        HashMap<String, Object> values = new HashMap<String, Object>();
        for (Map.Entry<String, Element> entry : elements.entrySet())
            if (entry.getValue().value != null)
                values.put(entry.getKey(), entry.getValue().value);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file)))
        {
            out.writeObject(values);
        }
        catch (IOException ex)
        {
            Logger.getLogger("palio.application").log(Level.WARNING, "Writing " + file + " failed", ex);
        }
    }
}
