// Stand-in for the maker's torn.gui library: holds a button pane and lets it slide sideways when it does not fit.
package torn.gui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SlidePane extends JPanel
{
    public SlidePane(ButtonPane buttonPane)
    {
        super(new BorderLayout());
        JScrollPane scroll = new JScrollPane(buttonPane,
                                             JScrollPane.VERTICAL_SCROLLBAR_NEVER,
                                             JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scroll.setBorder(BorderFactory.createEmptyBorder());
        add(scroll, BorderLayout.CENTER);
    }
}
