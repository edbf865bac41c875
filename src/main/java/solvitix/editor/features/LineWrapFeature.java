/*
 * Maps the "line-wrap-enabled" preference onto the text component's "lineWrap" client property,
 * using a caller-supplied default when the preference is unset. Menu check box items created here
 * write that preference when toggled. The main listener forwards each event to the items'
 * listeners so they follow the preference too.
 */
package solvitix.editor.features;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

import solvitix.util.Disposal;
import solvitix.util.Language;

import palio.application.util.MenuCapable;

import torn.prefs.PreferenceChangeEvent;
import torn.prefs.PreferenceChangeListener;
import torn.prefs.Preferences;
import torn.util.Disposables;
import torn.util.WeakCollection;

public class LineWrapFeature implements MenuCapable {

    public LineWrapFeature
        (final JTextComponent textComponent, final Preferences preferencesNode,
         final boolean defaultValue, Disposables disposables) {

        this.preferencesNode = preferencesNode;
        // The same default is used by the component updater and by every check box, so they agree
        // when the preference is unset.
        this.defaultValue = defaultValue;

        PreferenceChangeListener updater = new PreferenceChangeListener(){
            public void preferenceChange(PreferenceChangeEvent e) {
                Boolean lineWrapEnabled = preferencesNode.getBoolean
                    ("line-wrap-enabled", defaultValue)
                    ? Boolean.TRUE : Boolean.FALSE;
                // The client property is written only when it differs from the stored value.
                if (! lineWrapEnabled.equals
                    (textComponent.getClientProperty("lineWrap"))) {
                    textComponent.putClientProperty
                        ("lineWrap", lineWrapEnabled);
                }
                // Forwards the event as received, which is null on the first call; the item
                // updaters ignore it.
                Iterator i = preferencesListeners.iterator();
                while (i.hasNext())
                    ((PreferenceChangeListener) i.next()).preferenceChange(e);
            }
        };
        updater.preferenceChange(null);
        // The listener is handed to Disposal with the "line-wrap-enabled" key, and whatever
        // Disposal returns goes to disposables.
        disposables.add(Disposal.addPreferenceChangeListenerAndCreateDisposal
                        (preferencesNode, "line-wrap-enabled", updater));

    }

    /**
     * Each call builds a separate check box bound both ways to "line-wrap-enabled".
     */
    public JMenuItem createMenuElement() {

        final JCheckBoxMenuItem item = new JCheckBoxMenuItem
            (Language.getText("editor.line-wrap-enabled"));
        // Indents the item by 10 pixels on the left and fixes its height at 20 while keeping its
        // natural width.
        item.setBorder(new EmptyBorder(0, 10, 0, 0));
        item.setPreferredSize(new Dimension
                              (item.getPreferredSize().width, 20));

        class Updater
            implements ChangeListener, PreferenceChangeListener {
            public void stateChanged(ChangeEvent e) {
                preferencesNode.put
                    ("line-wrap-enabled", item.isSelected()
                     ? Boolean.TRUE : Boolean.FALSE);
            }
            public void preferenceChange(PreferenceChangeEvent e) {
                item.setSelected(preferencesNode.getBoolean
                    ("line-wrap-enabled", defaultValue));
            }
        }

        Updater updater = new Updater();
        // The selection is set before the change listener is added, so initializing it does not
        // write the preference back.
        updater.preferenceChange(null);
        item.addChangeListener(updater);
        // Later preference changes reach this item through the forwarding loop in the
        // constructor's updater.
        preferencesListeners.add(updater);

        return item;

    }

    private final Preferences preferencesNode;
    private final boolean defaultValue;
    private final WeakCollection preferencesListeners
        = new WeakCollection(new ArrayList());

}
