// Stand-in for the maker's torn.gui library: named pools of windows made by factories, and proxies that pop them up.
package torn.gui.frame;

import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import torn.dynamic.Factory;

/**
 *  A pool hands out one of its windows that is not showing, or a new one
 *  made by its factory. Used from the event dispatch thread.
 */
public class WindowPopupManager
{
    private static final class Pool
    {
        final Factory factory;
        final List<Window> windows = new ArrayList<Window>();

        Pool(Factory factory)
        {
            this.factory = factory;
        }

        Window obtain()
        {
            for (Window window : windows)
                if (!window.isShowing())
                    return window;
            Window window = (Window) factory.createObject();
            windows.add(window);
            return window;
        }
    }

    private static final Map<String, Pool> pools = new HashMap<String, Pool>();

    public static void registerWindowPool(String name, Factory factory)
    {
        unregisterWindowPool(name);
        pools.put(name, new Pool(factory));
    }

    public static void unregisterWindowPool(String name)
    {
        Pool pool = pools.remove(name);
        if (pool != null)
            for (Window window : pool.windows)
                window.dispose();
    }

    /**
     *  A proxy showing windows of the pool registered under the name
     *  (at the time of each popup).
     */
    public static WindowPopupProxy poolWindows(final String name, WindowPopupHandler handler)
    {
        return new WindowPopupProxy(handler) {
            protected Window obtainWindow()
            {
                Pool pool = pools.get(name);
                if (pool == null)
                    throw new IllegalStateException("No window pool named " + name);
                return pool.obtain();
            }
        };
    }

    /**
     *  A proxy showing always the same window, made by the factory when first needed.
     */
    public static WindowPopupProxy reuseOneWindow(final Factory factory)
    {
        return new WindowPopupProxy(null) {
            private Window window;

            protected Window obtainWindow()
            {
                if (window == null)
                    window = (Window) factory.createObject();
                return window;
            }
        };
    }
}
