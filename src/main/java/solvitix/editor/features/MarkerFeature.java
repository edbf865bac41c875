/*
 * Manages one Marker per text component, kept in the "marker" client property so that installation
 * and the jump action share it. install shows or hides the marker's gutter component in gutter
 * slot 2 and its mark painter according to "marker-enabled", with a filler taking the slot while
 * it is off. It also applies "marker-color" to both. The jump action moves the caret to the end of
 * the current mark and is enabled only while a mark exists.
 */
package solvitix.editor.features;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

import solvitix.editor.features.marker.GenericPalioMarkAreaSelector;
import solvitix.util.Disposal;
import solvitix.util.Language;

import palio.application.util.Utils;

import torn.editor.common.Fragment;
import torn.editor.gutter.Gutter;
import torn.editor.marker.DefaultMarkPainter;
import torn.editor.marker.MarkAreaSelector;
import torn.editor.marker.Marker;
import torn.gui.ExtendedAction;
import torn.prefs.PreferenceChangeEvent;
import torn.prefs.PreferenceChangeListener;
import torn.prefs.Preferences;
import torn.util.Disposables;
import torn.util.Property;
import torn.util.ResourceManager;

public class MarkerFeature {

    /**
     * Returns the component's cached marker or creates, installs and caches one.
     */
    private static Marker getMarker
        (JTextComponent textComponent, boolean jPalio) {
        Marker marker = (Marker) textComponent.getClientProperty("marker");
        if (marker == null) {
            MarkAreaSelector markAreaSelector = new GenericPalioMarkAreaSelector();
            marker = new Marker(markAreaSelector);
            // A new marker starts with no painter, so marks stay unpainted until install turns
            // marking on.
            marker.setMarkPainter(null);
            marker.install(textComponent);
            textComponent.putClientProperty("marker", marker);
        }
        return marker;
    }

    public static void install
        (final JTextComponent textComponent, final Preferences preferencesNode,
         final Gutter gutter, final boolean jPalio, Disposables disposables) {

        // Holds the marker state for one component and reacts to the two marker preferences; a
        // null event re-reads the enabled state.
        PreferenceChangeListener updater = new PreferenceChangeListener() {
            public void preferenceChange(PreferenceChangeEvent e) {
                if (e == null ||
                    "marker-enabled".equals(e.getKey()))
                    updateInstalled();
                else if ("marker-color".equals(e.getKey()))
                    updateColor();
            }
            Marker marker;
            JComponent markerGutterComponent;
            Component filler;
            DefaultMarkPainter markPainter;
            // Starts false, so the first call with marking on (the default) creates the marker and
            // adds its gutter component.
            boolean enabled = false;
            void updateInstalled() {
                boolean newEnabled = preferencesNode.getBoolean
                    ("marker-enabled", true);
                // Gutter contents and the painter change only when the value actually flips.
                if (newEnabled != enabled) {
                    enabled = newEnabled;
                    if (enabled) {
                        if (marker == null)
                            createMarker();
                        // Marks are painted only while the painter is set; disabling sets it back
                        // to null but keeps the marker.
                        marker.setMarkPainter(markPainter);
                        if (filler != null)
                            gutter.remove(filler);
                        // Slot 2 of the gutter belongs to the marker, whether it holds the marker
                        // component or the filler.
                        gutter.add(markerGutterComponent, 2);
                    } else {
                        marker.setMarkPainter(null);
                        gutter.remove(markerGutterComponent);
                        if (filler == null)
                            filler = Utils.createFiller();
                        gutter.add(filler, 2);
                    }
                    // The gutter's container is laid out and repainted so the gutter's width
                    // change shows at once.
                    Component parent = gutter.getParent();
                    if (parent != null) {
                        parent.invalidate();
                        parent.validate();
                        parent.repaint();
                    } else
                        gutter.invalidate();
                }
                // Covers the very first call with marking off, when the block above was skipped
                // but slot 2 still needs a filler.
                if (! enabled && filler == null) {
                    filler = Utils.createFiller();
                    gutter.add(filler, 2);
                }
            }
            void createMarker() {
                // Reuses a marker the jump action may have created earlier, since both go through
                // getMarker.
                marker = getMarker(textComponent, jPalio);
                markerGutterComponent = marker.createGutterComponent();
                markPainter = new DefaultMarkPainter();
                // Gives the new gutter component and painter the current colour before they are
                // shown.
                updateColor();
            }
            // May run before the marker exists, so each part is checked for null; a repaint is
            // needed only while marks are painted.
            void updateColor() {
                Color color = (Color) preferencesNode.get
                    ("marker-color");
                if (markerGutterComponent != null)
                    markerGutterComponent.setForeground(color);
                if (markPainter != null)
                    markPainter.setColor(color);
                if (enabled)
                    textComponent.repaint();
            }
        };
        updater.preferenceChange(null);
        disposables.add(Disposal.addPreferenceChangeListenerAndDisposal
                        (preferencesNode, updater));

    }

    /**
     * Creates the marker if needed, so the action works whether or not marking is enabled in the
     * preferences.
     */
    public static Action createJumpToRelatedTokenAction
        (final JTextComponent textComponent, boolean jPalio) {

        final Marker marker = getMarker(textComponent, jPalio);

        final Action action = new ExtendedAction
            (Language.getText("editor.jump-to-related-token"),
             new Property("MenuItemIcon",
                          ResourceManager.getIcon
                          ("actions/jump-to-related-token.gif")),
             new Property("SmallIcon",
                          ResourceManager.getIcon
                          ("actions/jump-to-related-token.gif")),
             new Property("AcceleratorKey",
                          KeyStroke.getKeyStroke
                          (KeyEvent.VK_J, InputEvent.CTRL_DOWN_MASK))) {
            public void actionPerformed(ActionEvent e) {
                Fragment mark = marker.getMark();
                // Moves the caret to the end offset of the current mark and does nothing when
                // there is none.
                if (mark != null)
                    textComponent.setCaretPosition(mark.getEndOffset());
            }
        };

        // Keeps the action's enabled state equal to whether a mark currently exists.
        ChangeListener actionUpdater = new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                action.setEnabled(marker.getMark() != null);
            }
        };
        // Sets the initial enabled state before the marker's own change events start arriving.
        actionUpdater.stateChanged(null);
        marker.addChangeListener(actionUpdater);

        // Binds Ctrl+J in the component's input map to the "jump-to-related-token" key, matching
        // the accelerator shown on the action.
        textComponent.getInputMap().put
            (KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_DOWN_MASK),
             "jump-to-related-token");

        return action;

    }

}
