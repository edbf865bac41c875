package solvitix.customize;

import solvitix.util.Language;

import torn.prefs.gui.PreferencesNodeEditor;

/**
 *  The customize dialog's tab for the preferences node <code>/gui/editor/search</code>.
 */
public class SearchPreferencesEditor extends PreferencesNodeEditor
{
    public SearchPreferencesEditor()
    {
        setName(Language.getText("editor.customize.search"));
    }
}
