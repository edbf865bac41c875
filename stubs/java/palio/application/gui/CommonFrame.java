// Stand-in for the maker's palio.application.gui library: the application's frame, closed through close().
package palio.application.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import torn.gui.frame.TornFrame;

public class CommonFrame extends TornFrame
{
    /** The frame's close button calls close(), which subclasses may override to ask first. */
    public CommonFrame(String title)
    {
        super(title);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                close();
            }
        });
    }
}
