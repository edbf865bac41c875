// Stand-in for the maker's torn.util library: icons by name from the registered resource pools, each read once.
package torn.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

public class ResourceManager
{
    private static final List<SimpleImageResourcePool> pools = new ArrayList<SimpleImageResourcePool>();
    private static final Map<String, ImageIcon> icons = new HashMap<String, ImageIcon>();

    public static synchronized void addResourcePool(SimpleImageResourcePool pool)
    {
        pools.add(pool);
    }

    /**
     *  The icon of that name from the first pool that has it, or null.
     */
    public static synchronized ImageIcon getIcon(String name)
    {
        ImageIcon icon = icons.get(name);
        if (icon == null) {
            for (SimpleImageResourcePool pool : pools) {
                icon = pool.getIcon(name);
                if (icon != null) {
                    icons.put(name, icon);
                    break;
                }
            }
        }
        return icon;
    }
}
