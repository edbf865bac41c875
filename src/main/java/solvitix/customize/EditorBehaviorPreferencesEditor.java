package solvitix.customize;

import torn.prefs.gui.PreferencesNodeEditor;

/**
 *  The customize dialog's tab for the preferences node <code>/gui/editor/behavior</code>.
 */
public class EditorBehaviorPreferencesEditor extends PreferencesNodeEditor
{
    public EditorBehaviorPreferencesEditor()
    {
        // pending: Object content editor and its features
    }
}
