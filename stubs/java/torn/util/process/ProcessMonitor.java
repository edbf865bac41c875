// Stand-in for the maker's torn.util.process library: runs a process in its own thread with a wait dialog and a stop button shown after a delay.
package torn.util.process;

import java.awt.Frame;

public class ProcessMonitor
{
    protected final int delay;
    protected final Runnable process;
    protected Frame waitDialogParent;
    protected String waitDialogTitle;
    protected String waitDialogText;
    protected String waitDialogStopButtonText;

    /**
     *  @param delay  milliseconds before the wait dialog appears
     */
    public ProcessMonitor(int delay, Runnable process)
    {
        this.delay = delay;
        this.process = process;
    }

    public void setWaitDialogParent(Frame parent)
    {
        this.waitDialogParent = parent;
    }

    public void setWaitDialogTitle(String title)
    {
        this.waitDialogTitle = title;
    }

    public void setWaitDialogText(String text)
    {
        this.waitDialogText = text;
    }

    public void setWaitDialogStopButtonText(String text)
    {
        this.waitDialogStopButtonText = text;
    }

    public void start()
    {
        // pending: Object relationships and parameter parts
    }

    /**
     *  Called when the user presses the stop button.
     */
    protected void stopProcess(Thread processThread)
    {
        processThread.interrupt();
    }
}
