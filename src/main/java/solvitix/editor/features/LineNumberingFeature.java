/*
 * Shows or hides a line number pane in slot 0 of the gutter according to the
 * "line-numbering-enabled" preference, and keeps its colour in line with "line-numbering-color".
 * While the pane is hidden, a filler component holds that slot. Menu check box items created here
 * write the preference when toggled. Every time the enabled state is re-read, the check boxes are
 * refreshed through the shared preferencesListeners collection.
 */
package solvitix.editor.features;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

import solvitix.util.Disposal;
import solvitix.util.Language;

import palio.application.util.MenuCapable;
import palio.application.util.Utils;

import torn.editor.features.LineNumberPane;
import torn.editor.gutter.Gutter;
import torn.prefs.PreferenceChangeEvent;
import torn.prefs.PreferenceChangeListener;
import torn.prefs.Preferences;
import torn.util.Disposables;
import torn.util.WeakCollection;

public class LineNumberingFeature implements MenuCapable {

    public LineNumberingFeature
        (JTextComponent textComponent, final Gutter gutter,
         final Preferences preferencesNode, Disposables disposables) {

        this.preferencesNode = preferencesNode;

        // Holds the gutter state for one text component and reacts to the two line numbering
        // preferences.
        class Installer implements PreferenceChangeListener {
            public void preferenceChange(PreferenceChangeEvent e) {
                // A null event, as in the first call, re-reads the enabled state; updateEnabled
                // does not touch the colour, but a newly created pane picks it up itself.
                if (e == null ||
                    "line-numbering-enabled".equals(e.getKey()))
                    updateEnabled();
                else if ("line-numbering-color".equals(e.getKey()))
                    updateColor();
            }
            /**
             * Created lazily on the first enable and kept afterwards, so later toggles reuse the
             * same pane.
             */
            LineNumberPane lineNumberPane = null;
            Component filler;
            /**
             * Starts false, so a first call with the preference true takes the add branch; with it
             * false, the block is skipped and the filler is added below.
             */
            boolean enabled = false;
            void updateColor() {
                if (lineNumberPane != null)
                    lineNumberPane.setForeground((Color)
                        preferencesNode.get("line-numbering-color"));
            }
            void updateEnabled() {
                boolean newEnabled = preferencesNode.getBoolean
                    ("line-numbering-enabled", false);
                // Gutter contents change only when the value actually flips, so repeated events do
                // not add components twice.
                if (newEnabled != enabled) {
                    enabled = newEnabled;
                    if (enabled) {
                        if (lineNumberPane == null)
                            createLineNumberPane();
                        // The pane is attached to the text component only while shown and detached
                        // on hide.
                        lineNumberPane.setTextComponent(textComponent);
                        if (filler != null)
                            gutter.remove(filler);
                        gutter.add(lineNumberPane, 0);
                    } else {
                        lineNumberPane.setTextComponent(null);
                        gutter.remove(lineNumberPane);
                        if (filler == null)
                            filler = Utils.createFiller();
                        gutter.add(filler, 0);
                    }
                    // The gutter's container is laid out and repainted so the gutter's new width
                    // takes effect at once.
                    Component parent = gutter.getParent();
                    if (parent != null) {
                        parent.invalidate();
                        parent.validate();
                        parent.repaint();
                    } else
                        gutter.invalidate();
                }
                // Covers the very first call with numbering off, when the block above was skipped
                // but slot 0 still needs a filler.
                if (! enabled && filler == null) {
                    filler = Utils.createFiller();
                    gutter.add(filler, 0);
                }
                // Pushes the current value to every menu check box; their listeners ignore the
                // event, so null is passed.
                Iterator i = preferencesListeners.iterator();
                while (i.hasNext()) {
                    ((PreferenceChangeListener) i.next())
                        .preferenceChange(null);
                }
            }
            void createLineNumberPane() {
                lineNumberPane = new LineNumberPane();
                lineNumberPane.setAlign(SwingConstants.RIGHT);
                Font font = UIManager.getFont("TextPane.font");
                // Uses the text pane font at 95% of its size, for example 12 points becomes 11.4.
                font = font.deriveFont(Font.PLAIN, font.getSize() * 0.95f);
                lineNumberPane.setFont(font);
                lineNumberPane.setBackground(Utils.brighter
                    (UIManager.getColor("Panel.background"), 0.85));
                lineNumberPane.setForeground((Color)
                    preferencesNode.get("line-numbering-color"));
            }
        }

        Installer installer = new Installer();
        installer.preferenceChange(null);
        disposables.add(Disposal.addPreferenceChangeListenerAndDisposal
                        (preferencesNode, installer));

    }

    /**
     * Builds a check box bound both ways to "line-numbering-enabled"; it may be called several
     * times, and each item is refreshed separately.
     */
    public JMenuItem createMenuElement() {

        final JCheckBoxMenuItem item = new JCheckBoxMenuItem
            (Language.getText("editor.line-numbering-enabled"));
        // Indents the item by 10 pixels on the left and fixes its height at 20 while keeping its
        // natural width.
        item.setBorder(new EmptyBorder(0, 10, 0, 0));
        item.setPreferredSize(new Dimension
                              (item.getPreferredSize().width, 20));

        class Updater
            implements ChangeListener, PreferenceChangeListener {
            /**
             * Writes the current selection to the preference, which reaches the Installer through
             * its preference listener.
             */
            public void stateChanged(ChangeEvent e) {
                preferencesNode.put
                    ("line-numbering-enabled", item.isSelected()
                     ? Boolean.TRUE : Boolean.FALSE);
            }
            public void preferenceChange(PreferenceChangeEvent e) {
                item.setSelected(preferencesNode.getBoolean
                    ("line-numbering-enabled", false));
            }
        }

        Updater updater = new Updater();
        // The check box is set from the preference before its change listener is added, so this
        // first setSelected does not write the value back.
        updater.preferenceChange(null);
        item.addChangeListener(updater);
        // The item is updated only through the Installer's loop, not by a listener on the
        // preferences node.
        preferencesListeners.add(updater);

        return item;

    }

    private final Preferences preferencesNode;
    /**
     * Shared by all menu items built by this instance and walked by the Installer on every
     * enabled-state refresh.
     */
    private final WeakCollection preferencesListeners
        = new WeakCollection(new ArrayList());

}
