/*
 * Builds the text-appearance tab: a font family field, a font size field, and one text field for
 * each syntax style.
 */
package solvitix.customize;

import solvitix.editor.features.SyntaxHighlightingFeature;
import solvitix.util.Language;

import torn.prefs.gui.PreferencesNodeEditor;

/**
 *  The customize dialog's tab for the preferences node <code>/gui/editor/text-appeareance</code>.
 */
public class TextPreferencesEditor extends PreferencesNodeEditor
{
    public TextPreferencesEditor()
    {
        setName(Language.getText("editor.customize.text"));
        addTextField("font-family", Language.getText("editor.font-family"));
        addTextField("font-size", Language.getText("editor.font-size"));
        // Each style gets the key "syntax/" plus its name, so it lands in the
        // "text-appeareance/syntax" node that ObjectContentEditor uses to build its style context;
        // the style name also serves as the field's label.
        for (String style : SyntaxHighlightingFeature.STYLES)
            addTextField("syntax/" + style, style);
    }
}
