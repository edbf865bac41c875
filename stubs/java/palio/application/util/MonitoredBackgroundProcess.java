// Stand-in for the maker's palio.application.util library: a cancellable process run off the event thread, its progress shown over a component.
package palio.application.util;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

import torn.omea.utils.BackgroundProcess;

public abstract class MonitoredBackgroundProcess extends BackgroundProcess
{
    public static class CanceledException extends Exception
    {
    }

    protected final boolean modal;
    protected final JComponent component;
    protected final String progressText;

    /**
     *  @param name          the name of the process (for its thread)
     *  @param modal         whether the component is blocked while the process runs
     *  @param component     the component over which the progress is shown
     *  @param progressText  the text shown while the process runs
     */
    public MonitoredBackgroundProcess(String name, boolean modal, JComponent component, String progressText)
    {
        super(name);
        this.modal = modal;
        this.component = component;
        this.progressText = progressText;
    }

    /**
     *  The work, run off the event thread; throws CanceledException
     *  when it sees it has been cancelled.
     */
    public abstract void performProcess() throws CanceledException;

    private Popup progress;

    protected void process()
    {
        try {
            performProcess();
        }
        catch (CanceledException ex) {
            // cancelled: nothing more to do
        }
        finally {
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    if (progress != null)
                        progress.hide();
                    if (modal)
                        component.setEnabled(true);
                }
            });
        }
    }

    /**
     *  Runs the process and shows its progress over the component until it ends.
     */
    public void start()
    {
        if (component.isShowing()) {
            JProgressBar bar = new JProgressBar();
            bar.setIndeterminate(true);
            bar.setStringPainted(true);
            bar.setString(progressText);
            Dimension size = bar.getPreferredSize();
            size.width += 80;
            bar.setPreferredSize(size);
            Point at = component.getLocationOnScreen();
            progress = PopupFactory.getSharedInstance().getPopup(component, bar,
                at.x + (component.getWidth() - size.width) / 2, at.y + (component.getHeight() - size.height) / 2);
            progress.show();
        }
        if (modal)
            component.setEnabled(false);
        super.start();
    }

    /**
     *  Runs the task on the event thread unless the process has been cancelled by then.
     */
    public void executeGUI_ifNotCancelled(final Runnable task)
    {
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                if (!isCanceled())
                    task.run();
            }
        });
    }
}
