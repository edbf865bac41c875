package solvitix.customize;

import torn.prefs.gui.PreferencesNodeEditor;

/**
 *  The customize dialog's tab for the preferences node <code>/gui/editor/refactor</code>.
 */
public class RefactorPreferencesEditor extends PreferencesNodeEditor
{
    public RefactorPreferencesEditor()
    {
        // pending: Object content editor and its features
    }
}
