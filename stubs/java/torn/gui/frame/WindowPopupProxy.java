// Stand-in for the maker's torn.gui library: hands out a window (made by a factory, reused or taken from a pool) and pops it up.
package torn.gui.frame;

import java.awt.Window;

public abstract class WindowPopupProxy
{
    private final WindowPopupHandler handler;

    protected WindowPopupProxy(WindowPopupHandler handler)
    {
        this.handler = handler;
    }

    /**
     *  The window to show next, prepared by the handler (when there is one).
     */
    public Window getWindow()
    {
        Window window = obtainWindow();
        if (handler != null)
            handler.prepareWindow(window);
        return window;
    }

    public void popupWindow()
    {
        Window window = getWindow();
        window.setVisible(true);
        window.toFront();
    }

    protected abstract Window obtainWindow();
}
