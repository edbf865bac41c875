// Stand-in for the maker's torn.util library: images read as class-path resources under a base folder.
package torn.util;

import java.net.URL;

import javax.swing.ImageIcon;

public class SimpleImageResourcePool
{
    private final ClassLoader classLoader;
    private final String base;

    /**
     *  @param base  the folder of the images, e.g. "/solvitix/images"
     */
    public SimpleImageResourcePool(ClassLoader classLoader, String base)
    {
        this.classLoader = classLoader;
        String path = base.startsWith("/") ? base.substring(1) : base;
        this.base = path.length() == 0 || path.endsWith("/") ? path : path + "/";
    }

    public ImageIcon getIcon(String name)
    {
        URL url = classLoader.getResource(base + name);
        return url == null ? null : new ImageIcon(url);
    }
}
