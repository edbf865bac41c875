/*
 * Installs an indentation manager on a text component and selects its indent engine by the name
 * stored in the "indent-engine" preference, re-selecting it whenever that preference changes.
 * Names outside the known list are replaced by null before they reach the manager. The known names
 * and their localized descriptions are exposed as two parallel arrays.
 */
package solvitix.editor.features;

import javax.swing.text.JTextComponent;

import solvitix.util.Disposal;
import solvitix.util.Language;

import torn.editor.indent.IndentationManager;
import torn.prefs.PreferenceChangeEvent;
import torn.prefs.PreferenceChangeListener;
import torn.prefs.Preferences;
import torn.util.CollectionUtils;
import torn.util.Disposables;

public class IndentationFeature {

    public static void install
        (JTextComponent textComponent, final Preferences preferencesNode,
         Disposables disposables) {

        final IndentationManager indentationManager = new IndentationManager();
        indentationManager.install(textComponent);

        // Ignores the event and re-reads the preference, so it works the same for the initial null
        // call and for later changes.
        PreferenceChangeListener updater = new PreferenceChangeListener() {
            public void preferenceChange(PreferenceChangeEvent e) {
                String name = (String) preferencesNode.get
                    ("indent-engine");
                // Any stored name not in indentEngineNames, such as an outdated class name, is
                // turned into null.
                if (name != null
                    && !CollectionUtils.contains(indentEngineNames, name))
                    name = null;
                indentationManager.setIndentEngineByName(name);
            }
        };
        updater.preferenceChange(null);
        // The listener is handed to Disposal together with the "indent-engine" key, and whatever
        // Disposal returns goes to disposables.
        disposables.add(Disposal.addPreferenceChangeListenerAndCreateDisposal
                        (preferencesNode, "indent-engine", updater));

    }

    /**
     * Entries line up by index with indentEngineDescriptions.
     */
    private static final String[] indentEngineNames = new String[] {
        "torn.editor.indent.null",
        "torn.editor.indent.SimpleIndentEngine",
    };

    private static final String[] indentEngineDescriptions = new String[] {
        Language.getText("editor.indent.null"),
        Language.getText("editor.indent.SimpleIndentEngine"),
    };

    public static String[] getAvailableIndentEngineNames() {
        // Returns the shared static array itself, not a copy.
        return indentEngineNames;
    }

    public static String[] getAvailableIndentEngineDescriptions() {
        return indentEngineDescriptions;
    }

}
