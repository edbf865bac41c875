// Stand-in for the maker's palio.application.gui library: a selection frame around a selector, with OK and Cancel.
package palio.application.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JPanel;

import torn.omea.gui.selectors.Selector;

public class GenericSelectionFrame extends SelectionFrame
{
    private final Selector selector;

    public GenericSelectionFrame(Selector selector, String title)
    {
        super(title, true);
        this.selector = selector;

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
        buttons.add(createOkButton());
        buttons.add(createCancelButton());

        JPanel pane = new JPanel(new BorderLayout(0, 6));
        pane.setBorder(Borders.empty6Pixels);
        pane.add(selector.getPane(), BorderLayout.CENTER);
        pane.add(buttons, BorderLayout.SOUTH);
        setContentPane(pane);
        pack();
    }

    public void ok()
    {
        Object object = selector.getSelectedItem();
        if (object != null)
        {
            select(object);
            close();
        }
    }
}
