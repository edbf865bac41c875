/*
 * Builds the preferences tab for the editor history and the two fast-access lists: a checkbox to
 * enable each one, and a text field for the history's item limit.
 */
package solvitix.customize;

import solvitix.util.Language;

import torn.prefs.gui.PreferencesNodeEditor;

/**
 *  The customize dialog's tab for the preferences node <code>/gui/editor/misc</code>.
 */
public class MiscPreferencesEditor extends PreferencesNodeEditor
{
    public MiscPreferencesEditor()
    {
        setName(Language.getText("editor.customize.misc"));
        // These keys are read from the "misc" node that ObjectContentEditor passes to
        // EditorHistoryFeature, ModifiedObjectsFastAccess and FavoriteObjectsFastAccess.
        addCheckBox("object-editor-history-enabled", Language.getText("editor.history-enabled"));
        addTextField("object-editor-history-max-items", Language.getText("editor.history-max-items"));
        addCheckBox("modified-objects-fast-access-enabled", Language.getText("editor.modified-fast-access-enabled"));
        addCheckBox("favorite-objects-fast-access-enabled", Language.getText("editor.favorite-fast-access-enabled"));
    }
}
