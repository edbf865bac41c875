// Stand-in for the maker's torn.prefs library: edits a preferences node with a tab per child node, on a scratchpad applied on OK.
package torn.prefs.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import torn.gui.GUIUtils;
import torn.prefs.Preferences;

/**
 *  Its action listeners are told when the user closes it (OK or cancel).
 */
public class TabBasedPreferencesEditor extends JPanel
{
    private final Preferences node;
    private final List<PreferencesNodeEditor> editors = new ArrayList<PreferencesNodeEditor>();
    private final List<String> names = new ArrayList<String>();
    private Preferences scratchpad;
    private final JButton defaultButton;

    public TabBasedPreferencesEditor(final Preferences node, PreferencesNodeEditorFactory factory)
    {
        super(new BorderLayout());
        this.node = node;
        JTabbedPane tabs = new JTabbedPane();
        for (String name : node.childrenNames())
        {
            PreferencesNodeEditor editor = factory.createEditor(node.node(name).getMetaData());
            if (editor != null)
            {
                editors.add(editor);
                names.add(name);
                tabs.addTab(editor.getName(), editor);
            }
        }
        cancel();
        JPanel buttons = GUIUtils.createButtonPanel(new AbstractAction[] {new AbstractAction("OK")
        {
            public void actionPerformed(ActionEvent e)
            {
                node.apply(scratchpad);
                close(e);
            }
        }, new AbstractAction("Cancel")
        {
            public void actionPerformed(ActionEvent e)
            {
                close(e);
            }
        }});
        defaultButton = (JButton) buttons.getComponent(0);
        add(tabs);
        add(buttons, BorderLayout.SOUTH);
    }

    private void close(ActionEvent e)
    {
        for (ActionListener listener : listenerList.getListeners(ActionListener.class))
            listener.actionPerformed(e);
    }

    /**
     *  The copy of the edited node that the tabs change until OK applies it.
     */
    public Preferences getScratchpad()
    {
        return scratchpad;
    }

    /**
     *  Drops the changes of the scratchpad.
     */
    public void cancel()
    {
        scratchpad = node.copy();
        for (int i = 0; i < editors.size(); i++)
            editors.get(i).setNode(scratchpad.node(names.get(i)));
    }

    /**
     *  The OK button, or null.
     */
    public JButton getDefaultButton()
    {
        return defaultButton;
    }

    public void addActionListener(ActionListener listener)
    {
        listenerList.add(ActionListener.class, listener);
    }
}
