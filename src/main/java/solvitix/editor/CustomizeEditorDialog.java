/*
 * Modeless dialog for editing the preferences under "/gui/editor" in tabs. A factory gives six
 * specific child nodes their own editor panels by comparing metadata identity, and returns null
 * for any other node. An action from the editor disposes the dialog. Escape first cancels pending
 * changes, and a press with no changes closes the dialog.
 */
package solvitix.editor;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import solvitix.customize.EditorBehaviorPreferencesEditor;
import solvitix.customize.FeaturesPreferencesEditor;
import solvitix.customize.MiscPreferencesEditor;
import solvitix.customize.RefactorPreferencesEditor;
import solvitix.customize.SearchPreferencesEditor;
import solvitix.customize.TextPreferencesEditor;
import solvitix.util.Language;

import palio.application.session.CommonSession;

import torn.gui.GUIUtils;
import torn.prefs.NodeDescription;
import torn.prefs.Preferences;
import torn.prefs.gui.PreferencesNodeEditor;
import torn.prefs.gui.PreferencesNodeEditorFactory;
import torn.prefs.gui.TabBasedPreferencesEditor;
import torn.util.GenericActionListener;

/**
 *  The editor customize dialog.
 */
public class CustomizeEditorDialog extends JDialog
{
    public CustomizeEditorDialog(ObjectContentEditor parent, CommonSession context)
    {
        // The owner is the window holding the editor pane, cast to Frame; false makes the dialog
        // modeless.
        super((Frame) SwingUtilities.windowForComponent(parent.getPane()),
              Language.getText("editor.customize"), false);
        // Content is set up before pack so the size comes from the tabs, and centering uses that
        // packed size.
        setupDialog();
        pack();
        GUIUtils.centerOnScreen(this);
    }

    void setupDialog()
    {
        PreferencesNodeEditorFactory nodeEditorFactory;
        TabBasedPreferencesEditor editor;
        AbstractAction cancelAction;
        KeyStroke escape;
        JButton defaultButton;

        nodeEditorFactory = new PreferencesNodeEditorFactory() {
                final Preferences root = Preferences.getGlobalInstance();

                public PreferencesNodeEditor createEditor(NodeDescription node)
                {
                    // Nodes are matched by identity of their metadata object, not by path string
                    // or equality.
                    if (root.node("/gui/editor/text-appeareance").getMetaData() == node)
                        return new TextPreferencesEditor();

                    if (root.node("/gui/editor/misc").getMetaData() == node)
                        return new MiscPreferencesEditor();

                    if (root.node("/gui/editor/features").getMetaData() == node)
                        return new FeaturesPreferencesEditor();

                    if (root.node("/gui/editor/search").getMetaData() == node)
                        return new SearchPreferencesEditor();

                    if (root.node("/gui/editor/behavior").getMetaData() == node)
                        return new EditorBehaviorPreferencesEditor();

                    if (root.node("/gui/editor/refactor").getMetaData() == node)
                        return new RefactorPreferencesEditor();

                    // Any node other than the six above gets null from the factory.
                    return null;
                }
            };

        editor = new TabBasedPreferencesEditor(Preferences.getGlobalInstance().node("/gui/editor"),
                                               nodeEditorFactory);

        // Any action event from the preferences editor is routed to this dialog's "dispose"
        // method.
        editor.addActionListener(new GenericActionListener(this, "dispose"));

        cancelAction = new AbstractAction("CANCEL") {
                public void actionPerformed(ActionEvent e) {
                    // With unsaved modifications, Escape calls editor.cancel() and leaves the
                    // dialog open. Only a press with no modifications disposes it.
                    if (editor.getScratchpad().getModificationState())
                        editor.cancel(); else
                        dispose();
                }
            };

        escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component inside the dialog has
        // focus.
        getRootPane().registerKeyboardAction(cancelAction, escape, JComponent.WHEN_IN_FOCUSED_WINDOW);


        defaultButton = editor.getDefaultButton();
        // Enter triggers a default button only when the editor supplies one.
        if (defaultButton != null)
            getRootPane().setDefaultButton(defaultButton);

        setContentPane(editor);
    }
}
