package solvitix.customize;

import solvitix.util.Language;

import torn.prefs.gui.PreferencesNodeEditor;

/**
 *  The customize dialog's tab for the preferences node <code>/gui/editor/refactor</code>.
 */
public class RefactorPreferencesEditor extends PreferencesNodeEditor
{
    public RefactorPreferencesEditor()
    {
        setName(Language.getText("editor.customize.refactor"));
    }
}
