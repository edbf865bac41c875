package solvitix.customize;

import torn.prefs.gui.PreferencesNodeEditor;

/**
 *  The customize dialog's tab for the preferences node <code>/gui/editor/misc</code>.
 */
public class MiscPreferencesEditor extends PreferencesNodeEditor
{
    public MiscPreferencesEditor()
    {
        // pending: Object content editor and its features
    }
}
