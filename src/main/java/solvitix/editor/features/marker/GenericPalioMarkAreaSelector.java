package solvitix.editor.features.marker;

import javax.swing.text.Document;

import torn.editor.common.Fragment;
import torn.editor.marker.MarkAreaSelector;

/**
 *  Marks the partner of the bracket, <code>$(...)</code>, <code>${...}</code>
 *  or HTML tag at the caret.
 */
public class GenericPalioMarkAreaSelector extends MarkAreaSelector
{
    public Fragment getMarkArea(Document document, int offset)
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
        return null;
    }
}
