// Stand-in for the maker's palio.application.gui library: the application's look of Swing and frames that follow look-and-feel changes.
package palio.application.gui;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import torn.util.Disposable;
import torn.util.Disposables;

public class CommonUIManager
{
    /** Sets the application's Swing defaults (fonts, colours, icons). */
    public static void initGUI()
    {
        // pending: Start, preferences, texts, main window and menus
    }

    /** Updates the window's components when the look and feel changes, until the disposables are disposed. */
    public static void installLookAndFeelHandler(final Window window, Disposables disposables)
    {
        final PropertyChangeListener listener = new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent e)
            {
                if ("lookAndFeel".equals(e.getPropertyName()))
                    SwingUtilities.updateComponentTreeUI(window);
            }
        };
        UIManager.addPropertyChangeListener(listener);
        disposables.add(new Disposable()
        {
            public void dispose()
            {
                UIManager.removePropertyChangeListener(listener);
            }
        });
    }
}
