/*
 * Builds one preferences tab with a single control: a choice of indent engine, offered from the
 * names and descriptions that IndentationFeature reports as available.
 */
package solvitix.customize;

import solvitix.editor.features.IndentationFeature;
import solvitix.util.Language;

import torn.prefs.gui.PreferencesNodeEditor;

/**
 *  The customize dialog's tab for the preferences node <code>/gui/editor/behavior</code>.
 */
public class EditorBehaviorPreferencesEditor extends PreferencesNodeEditor
{
    public EditorBehaviorPreferencesEditor()
    {
        setName(Language.getText("editor.customize.behavior"));
        // The choice is stored under "indent-engine" in the behavior node, which
        // ObjectContentEditor also hands to IndentationFeature.install.
        addChoice("indent-engine", Language.getText("editor.indent-engine"),
                  IndentationFeature.getAvailableIndentEngineNames(), IndentationFeature.getAvailableIndentEngineDescriptions());
    }
}
