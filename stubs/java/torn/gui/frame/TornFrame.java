// Stand-in for the maker's torn.gui library: a JFrame with a parent frame, modality over that parent, and close().
package torn.gui.frame;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 *  A modal TornFrame disables its parent frame while it is visible.
 */
public class TornFrame extends JFrame
{
    private Frame parentFrame;
    private boolean modal = false;

    public TornFrame(String title)
    {
        super(title);
    }

    public void setParentFrame(TornFrame parent)
    {
        parentFrame = parent;
    }

    /**
     *  The parent frame becomes the frame that holds the component (or is it).
     */
    public void setParentFrameFromComponent(Component component)
    {
        Window window = component == null || component instanceof Window
            ? (Window) component : SwingUtilities.getWindowAncestor(component);
        parentFrame = window instanceof Frame ? (Frame) window : null;
    }

    public void setModal(boolean modal)
    {
        this.modal = modal;
    }

    public void setVisible(boolean visible)
    {
        if (modal && parentFrame != null && parentFrame != this)
            parentFrame.setEnabled(!visible);
        super.setVisible(visible);
        if (!visible && modal && parentFrame != null && parentFrame.isShowing())
            parentFrame.toFront();
    }

    public void dispose()
    {
        if (modal && parentFrame != null && parentFrame != this)
            parentFrame.setEnabled(true);
        super.dispose();
    }

    /**
     *  Hides the frame and releases its resources; it may be shown again.
     */
    public void close()
    {
        setVisible(false);
        dispose();
    }
}
