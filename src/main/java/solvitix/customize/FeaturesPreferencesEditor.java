/*
 * Builds one preferences tab for the editor's visual features. Line numbering, line wrap, the
 * marker and matching-text highlighting each get a checkbox to switch them on, and three of them
 * also get a colour chooser.
 */
package solvitix.customize;

import solvitix.util.Language;

import torn.prefs.gui.PreferencesNodeEditor;

/**
 *  The customize dialog's tab for the preferences node <code>/gui/editor/features</code>.
 */
public class FeaturesPreferencesEditor extends PreferencesNodeEditor
{
    public FeaturesPreferencesEditor()
    {
        setName(Language.getText("editor.customize.features"));
        // These keys live in the "features" node that ObjectContentEditor passes to
        // LineNumberingFeature, MarkerFeature, LineWrapFeature and HighlightMatchingTextFeature,
        // so a renamed key here no longer reaches them.
        addCheckBox("line-numbering-enabled", Language.getText("editor.line-numbering-enabled"));
        addColorChooser("line-numbering-color", Language.getText("editor.line-numbering-color"));
        addCheckBox("line-wrap-enabled", Language.getText("editor.line-wrap-enabled"));
        addCheckBox("marker-enabled", Language.getText("editor.marker-enabled"));
        addColorChooser("marker-color", Language.getText("editor.marker-color"));
        addCheckBox("highlight-matching-text-enabled", Language.getText("editor.highlight-matching-text-enabled"));
        addColorChooser("highlight-matching-text-color", Language.getText("editor.highlight-matching-text-color"));
    }
}
