// Stand-in for the maker's torn.prefs library: edits a preferences node with a tab per child node, on a scratchpad applied on OK.
package torn.prefs.gui;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import torn.prefs.Preferences;

/**
 *  Its action listeners are told when the user closes it (OK or cancel).
 */
public class TabBasedPreferencesEditor extends JPanel
{
    public TabBasedPreferencesEditor(Preferences node, PreferencesNodeEditorFactory factory)
    {
        // pending: Object content editor and its features
    }

    /**
     *  The copy of the edited node that the tabs change until OK applies it.
     */
    public Preferences getScratchpad()
    {
        // pending: Object content editor and its features
        return null;
    }

    /**
     *  Drops the changes of the scratchpad.
     */
    public void cancel()
    {
        // pending: Object content editor and its features
    }

    /**
     *  The OK button, or null.
     */
    public JButton getDefaultButton()
    {
        // pending: Object content editor and its features
        return null;
    }

    public void addActionListener(ActionListener listener)
    {
        // pending: Object content editor and its features
    }
}
