// Stand-in for the maker's palio.application.gui library: the application's look of Swing and frames that follow look-and-feel changes.
package palio.application.gui;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import torn.util.Disposable;
import torn.util.Disposables;

public class CommonUIManager
{
    /** Sets the application's Swing defaults: plain fonts, tool tips that stay while read. */
    public static void initGUI()
    {
        UIManager.put("swing.boldMetal", Boolean.FALSE);
        ToolTipManager.sharedInstance().setDismissDelay(60000);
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
