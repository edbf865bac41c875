// Stand-in for the maker's palio.application.log library: a frame showing the log records of the application.
package palio.application.log;

import java.awt.Font;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import palio.application.gui.CommonFrame;
import palio.application.util.CommonsLanguage;

import torn.gui.GUIUtils;

public class LogFrame extends CommonFrame
{
    private static final StringBuffer records = new StringBuffer();

    /** Keeps each record it is given, formatted, for the frame. */
    public static final Handler handler = new Handler()
    {
        public void publish(LogRecord record)
        {
            if (isLoggable(record))
                records.append(getFormatter().format(record));
        }

        public void flush() {}

        public void close() {}
    };

    static
    {
        handler.setFormatter(new SimpleFormatter());
    }

    private static LogFrame frame;

    private final JTextArea text = new JTextArea();

    private LogFrame()
    {
        super(CommonsLanguage.getText("log-history.title"));
        text.setEditable(false);
        text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        setContentPane(new JScrollPane(text));
        setSize(700, 400);
        GUIUtils.centerOnScreen(this);
    }

    /** Shows the records logged so far. */
    public static void showLogFrame()
    {
        if (frame == null)
            frame = new LogFrame();
        frame.text.setText(records.toString());
        frame.setVisible(true);
        frame.toFront();
    }
}
