package solvitix.customize;

import torn.prefs.gui.PreferencesNodeEditor;

/**
 *  The customize dialog's tab for the preferences node <code>/gui/editor/search</code>.
 */
public class SearchPreferencesEditor extends PreferencesNodeEditor
{
    public SearchPreferencesEditor()
    {
        // pending: Object content editor and its features
    }
}
