package solvitix.customize;

import torn.prefs.gui.PreferencesNodeEditor;

/**
 *  The customize dialog's tab for the preferences node <code>/gui/editor/features</code>.
 */
public class FeaturesPreferencesEditor extends PreferencesNodeEditor
{
    public FeaturesPreferencesEditor()
    {
        // pending: Object content editor and its features
    }
}
