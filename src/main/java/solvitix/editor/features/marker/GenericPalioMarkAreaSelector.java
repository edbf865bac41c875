package solvitix.editor.features.marker;

import torn.editor.marker.MarkAreaSelector;

/**
 *  Marks the partner of the bracket, <code>$(...)</code>, <code>${...}</code>
 *  or HTML tag at the caret.
 */
public class GenericPalioMarkAreaSelector extends MarkAreaSelector
{
}
