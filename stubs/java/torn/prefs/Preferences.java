// Stand-in for the maker's torn.prefs library: a tree of preference nodes kept in memory, each with typed values and listeners.
package torn.prefs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import torn.util.ListenerList;

/**
 *  Nodes are reached by paths: "/a/b" from the root, "a/b" from this node;
 *  a missing node is created. Used from the event dispatch thread.
 */
public class Preferences
{
    private static Preferences globalInstance;

    private final Preferences parent;
    private final NodeDescription metaData;
    final Map<String, Preferences> children = new LinkedHashMap<String, Preferences>();
    final Map<String, Object> values = new HashMap<String, Object>();
    private final ListenerList listeners = new ListenerList(true);
    private final ListenerList hierarchyListeners = new ListenerList(true);
    private final Map<String, ListenerList> keyListeners = new HashMap<String, ListenerList>();
    private boolean modified = false;

    Preferences(Preferences parent, NodeDescription metaData)
    {
        this.parent = parent;
        this.metaData = metaData;
        if (metaData != null) {
            values.putAll(metaData.values);
            for (NodeDescription child : metaData.children)
                children.put(child.name, new Preferences(this, child));
        }
    }

    private Preferences copy(Preferences parent)
    {
        Preferences copy = new Preferences(parent, metaData);
        copy.values.clear();
        copy.values.putAll(values);
        for (Map.Entry<String, Preferences> child : children.entrySet())
            copy.children.put(child.getKey(), child.getValue().copy(copy));
        return copy;
    }

    /**
     *  A copy of this node and the nodes below it, on its own and unmodified (a scratchpad).
     */
    public Preferences copy()
    {
        return copy(null);
    }

    /**
     *  Puts the values of a copy into this node and the nodes below it.
     */
    public void apply(Preferences copy)
    {
        for (Map.Entry<String, Object> value : copy.values.entrySet())
            put(value.getKey(), value.getValue());
        for (Map.Entry<String, Preferences> child : copy.children.entrySet())
            node(child.getKey()).apply(child.getValue());
    }

    public String[] childrenNames()
    {
        return children.keySet().toArray(new String[children.size()]);
    }

    /**
     *  The application's preferences; an empty tree until one is set.
     */
    public static synchronized Preferences getGlobalInstance()
    {
        if (globalInstance == null)
            globalInstance = new Preferences(null, null);
        return globalInstance;
    }

    public static synchronized void setGlobalInstance(Preferences preferences)
    {
        globalInstance = preferences;
    }

    public Preferences node(String path)
    {
        Preferences node = this;
        if (path.startsWith("/"))
            while (node.parent != null)
                node = node.parent;
        for (String part : path.split("/")) {
            if (part.length() == 0)
                continue;
            Preferences child = node.children.get(part);
            if (child == null) {
                child = new Preferences(node, null);
                node.children.put(part, child);
                for (Iterator i = node.hierarchyListeners.iterator(); i.hasNext();)
                    ((HierarchyChangeListener) i.next()).nodeAdded(node, part);
            }
            node = child;
        }
        return node;
    }

    /**
     *  The description this node was made from, or null.
     */
    public NodeDescription getMetaData()
    {
        return metaData;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key)
    {
        return (T) values.get(key);
    }

    public boolean getBoolean(String key, boolean defaultValue)
    {
        Object value = values.get(key);
        if (value instanceof Boolean)
            return ((Boolean) value).booleanValue();
        if (value instanceof String)
            return Boolean.parseBoolean((String) value);
        return defaultValue;
    }

    public int getInt(String key, int defaultValue)
    {
        Object value = values.get(key);
        if (value instanceof Number)
            return ((Number) value).intValue();
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            }
            catch (NumberFormatException ex) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     *  Sets the value (null removes it); a change marks this node and its
     *  ancestors modified and is told to the key's and the node's listeners.
     */
    public void put(String key, Object value)
    {
        Object old = value == null ? values.remove(key) : values.put(key, value);
        if (value == null ? old == null : value.equals(old))
            return;
        for (Preferences node = this; node != null; node = node.parent)
            node.modified = true;
        PreferenceChangeEvent e = new PreferenceChangeEvent(this, key);
        ListenerList forKey = keyListeners.get(key);
        if (forKey != null)
            notify(forKey, e);
        notify(listeners, e);
    }

    private static void notify(ListenerList list, PreferenceChangeEvent e)
    {
        for (Iterator i = list.iterator(); i.hasNext();)
            ((PreferenceChangeListener) i.next()).preferenceChange(e);
    }

    /**
     *  Whether a value of this node or of a node below it has changed.
     */
    public boolean getModificationState()
    {
        return modified;
    }

    /**
     *  The listener hears the changes of every key of this node.
     */
    public void addPreferenceChangeListener(PreferenceChangeListener listener)
    {
        listeners.add(listener);
    }

    public void removePreferenceChangeListener(PreferenceChangeListener listener)
    {
        listeners.remove(listener);
    }

    public void addPreferenceChangeListener(String key, PreferenceChangeListener listener)
    {
        ListenerList list = keyListeners.get(key);
        if (list == null) {
            list = new ListenerList(true);
            keyListeners.put(key, list);
        }
        list.add(listener);
    }

    public void removePreferenceChangeListener(String key, PreferenceChangeListener listener)
    {
        ListenerList list = keyListeners.get(key);
        if (list != null)
            list.remove(listener);
    }

    public void addHierarchyChangeListener(HierarchyChangeListener listener)
    {
        hierarchyListeners.add(listener);
    }

    public void removeHierarchyChangeListener(HierarchyChangeListener listener)
    {
        hierarchyListeners.remove(listener);
    }
}
