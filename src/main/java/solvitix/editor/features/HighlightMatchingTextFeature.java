/*
 * Installs a highlighter on the text component that paints every match found by the search
 * feature's current matched-text resolver on each line view it draws, under the usual highlights.
 * A nested handler holds the resolver, the painter built from the colour preference and the
 * enabled flag. Preference events switch matching on or off and rebuild the painter. While
 * matching is on, "matchedText" property changes from the search feature refresh the resolver and
 * repaint. The handler reads its preferences once before it is registered for changes and set as
 * the component's highlighter.
 */
package solvitix.editor.features;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Shape;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.LayeredHighlighter;
import javax.swing.text.Segment;
import javax.swing.text.View;

import solvitix.util.Disposal;

import torn.editor.common.Fragment;
import torn.editor.common.SegmentCache;
import torn.editor.search.MatchedTextResolver;
import torn.prefs.PreferenceChangeEvent;
import torn.prefs.PreferenceChangeListener;
import torn.prefs.Preferences;
import torn.util.Disposables;

public class HighlightMatchingTextFeature {

    public static void install
        (final JTextComponent textComponent, final SearchFeature searchFeature,
         final Preferences preferencesNode, Disposables disposables) {

        // Acts as the component's highlighter, its preference listener and its listener for the
        // search feature's "matchedText" property, so all three share the resolver, painter and
        // enabled flag below.
        final class HighlightHandler extends DefaultHighlighter
            implements PreferenceChangeListener, PropertyChangeListener {

            /**
             * A null resolver means nothing extra is painted; it is non-null only after
             * updateEnabled or propertyChange run while matching is enabled.
             */
            MatchedTextResolver matchedText;
            /**
             * Rebuilt by updateColor; updateEnabled calls updateColor whenever it sets a resolver,
             * so the painter exists before any match is painted.
             */
            LayeredHighlighter.LayerPainter painter;

            /**
             * Matches are painted before the inherited highlights, so selection and other layered
             * highlights are drawn over them.
             */
            public void paintLayeredHighlights
                (Graphics g, int startOffset, int endOffset, Shape viewBounds,
                 JTextComponent editor, View view) {

                if (matchedText != null) {
                    paintMatchingTextHighlights
                        (g, startOffset, endOffset, viewBounds, editor, view);
                }
                super.paintLayeredHighlights
                    (g, startOffset, endOffset, viewBounds, editor, view);
            }

            void paintMatchingTextHighlights
                (Graphics g, int startOffset, int endOffset, Shape viewBounds,
                 JTextComponent editor, View view) {

                // The segment is borrowed from a shared cache and must go back in the finally
                // block, even on early return or exception.
                Segment text = SegmentCache.getSegment();
                try {
                    // The text of the view's whole element is fetched, not just startOffset to
                    // endOffset, so the resolver sees complete lines.
                    Element line = view.getElement();
                    int line_p0 = line.getStartOffset();
                    int line_length = line.getEndOffset() - line_p0;
                    editor.getDocument().getText(line_p0, line_length, text);
                    // The resolver returns fragments with offsets relative to the start of the
                    // fetched text.
                    Fragment[] matchedFragments = matchedText.getMatches
                        (text.array, text.offset, text.count);
                    // A null result means the line has no matches.
                    if (matchedFragments == null)
                        return;
                    for (int i = 0; i < matchedFragments.length; i++) {
                        Fragment fragment = matchedFragments[i];
                        // Shifts each fragment to document offsets: a line starting at 100 with a
                        // fragment 4 to 9 paints the range 104 to 109.
                        int frag_p0 = line_p0 + fragment.getStartOffset();
                        int frag_p1 = line_p0 + fragment.getEndOffset();
                        painter.paintLayer
                            (g, frag_p0, frag_p1, viewBounds, editor, view);
                    }
                } catch (BadLocationException ex) {
                    /* ignore */
                } finally {
                    // Runs on every path out of the try block, including the early return for no
                    // matches.
                    SegmentCache.releaseSegment(text);
                }
            }

            /**
             * Fires only while this handler is registered for "matchedText", which holds just
             * while matching is enabled.
             */
            public void propertyChange(PropertyChangeEvent e) {
                matchedText = searchFeature.getMatchedText();
                textComponent.repaint();
            }

            boolean enabled;

            /**
             * A null event is the initial call and triggers a full refresh; updateEnabled also
             * refreshes the colour when matching is on.
             */
            public void preferenceChange(PreferenceChangeEvent e) {
                if (e == null)
                    updateEnabled();
                else if ("highlight-matching-text-enabled"
                    .equals(e.getKey()))
                    updateEnabled();
                else if ("highlight-matching-text-color"
                    .equals(e.getKey()))
                    updateColor();
            }

            void updateEnabled() {
                // Matching is on unless the preference says otherwise.
                enabled = preferencesNode.getBoolean
                    ("highlight-matching-text-enabled", true);
                if (enabled) {
                    matchedText = searchFeature.getMatchedText();
                    searchFeature.addPropertyChangeListener("matchedText", this);
                    updateColor();
                } else {
                    // Clearing the resolver is what stops the extra painting; the painter is kept.
                    matchedText = null;
                    searchFeature.removePropertyChangeListener("matchedText", this);
                }
                textComponent.repaint();
            }

            /**
             * The colour is only read while enabled; enabling later calls this again, so a colour
             * change made while disabled still takes effect.
             */
            void updateColor() {
                if (enabled) {
                    Color color = (Color) preferencesNode.get
                        ("highlight-matching-text-color");
                    painter = new DefaultHighlighter.DefaultHighlightPainter(color);
                }
            }

        }

        HighlightHandler highlightHandler = new HighlightHandler();
        // Reads the initial preference state before the handler is registered for changes and
        // installed.
        highlightHandler.preferenceChange(null);
        disposables.add(Disposal.addPreferenceChangeListenerAndDisposal
                        (preferencesNode, highlightHandler));
        textComponent.setHighlighter(highlightHandler);

    }

}
