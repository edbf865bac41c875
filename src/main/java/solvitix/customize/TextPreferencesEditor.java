package solvitix.customize;

import torn.prefs.gui.PreferencesNodeEditor;

/**
 *  The customize dialog's tab for the preferences node <code>/gui/editor/text-appeareance</code>.
 */
public class TextPreferencesEditor extends PreferencesNodeEditor
{
    public TextPreferencesEditor()
    {
        // pending: Object content editor and its features
    }
}
