// Stand-in for the maker's torn.prefs library: the pane that edits the values of one preferences node (a tab of TabBasedPreferencesEditor).
package torn.prefs.gui;

import javax.swing.JPanel;

public class PreferencesNodeEditor extends JPanel
{
}
