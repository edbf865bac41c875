// Stand-in for the maker's torn.util.process library: runs a process in its own thread with a wait dialog and a stop button shown after a delay.
package torn.util.process;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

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

    /**
     *  Runs the process in its own thread; when it still runs after the delay, a modal wait dialog
     *  shows until it ends or the stop button is pressed.
     */
    public void start()
    {
        final JDialog dialog = new JDialog(waitDialogParent, waitDialogTitle, true);
        final Timer timer = new Timer(delay, null);
        final Thread thread = new Thread()
        {
            public void run()
            {
                try {
                    process.run();
                }
                finally {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run()
                        {
                            timer.stop();
                            dialog.dispose();
                        }
                    });
                }
            }
        };
        timer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                if (thread.isAlive())
                    dialog.setVisible(true);
            }
        });
        timer.setRepeats(false);
        JButton stop = new JButton(waitDialogStopButtonText);
        stop.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                stopProcess(thread);
                dialog.dispose();
            }
        });
        JPanel pane = new JPanel(new BorderLayout(0, 10));
        pane.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        pane.add(new JLabel(waitDialogText), BorderLayout.CENTER);
        pane.add(stop, BorderLayout.SOUTH);
        dialog.setContentPane(pane);
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.pack();
        dialog.setLocationRelativeTo(waitDialogParent);
        thread.start();
        timer.start();
    }

    /**
     *  Called when the user presses the stop button.
     */
    protected void stopProcess(Thread processThread)
    {
        processThread.interrupt();
    }
}
