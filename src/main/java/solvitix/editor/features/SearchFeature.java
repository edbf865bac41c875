/*
 * Relays the text component's "matchedText" client property to listeners registered here, and
 * builds the find and replace actions for that component. The constructor hooks the component, so
 * a change of that property reaches this object's listeners, and getMatchedText reads the same
 * property back. Each action opens its own dialog, made on first use and reused afterwards. Each
 * action also installs its Ctrl shortcut in the component's input and action maps.
 */
package solvitix.editor.features;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

import solvitix.util.Language;

import torn.editor.search.MatchedTextResolver;
import torn.editor.search.Search;
import torn.gui.ExtendedAction;
import torn.util.Property;

/**
 *  Find and replace over the editor; its <code>matchedText</code> property
 *  resolves the fragments that match the current search.
 */
public class SearchFeature
{
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private final JTextComponent textComponent;

    public SearchFeature(JTextComponent textComponent)
    {
        this.textComponent = textComponent;
        textComponent.addPropertyChangeListener("matchedText", new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent e)
            {
                // The event is fired again rather than passed on, so listeners see this feature as
                // the source; PropertyChangeSupport drops it when the old and new values are equal
                // and non-null.
                propertyChangeSupport.firePropertyChange("matchedText", e.getOldValue(), e.getNewValue());
            }
        });
    }

    /**
     * Null while the component holds no "matchedText" client property.
     */
    public MatchedTextResolver getMatchedText()
    {
        return (MatchedTextResolver) textComponent.getClientProperty("matchedText");
    }

    /** The find and the replace actions, also bound to their keys in the editor. */
    public Action[] createActions()
    {
        // Ctrl+F opens the find dialog and Ctrl+R the replace dialog; each key string also names
        // the text used as the action's name and the dialog's title.
        return new Action[] {createAction("editor.find", KeyEvent.VK_F, false), createAction("editor.replace", KeyEvent.VK_R, true)};
    }

    private Action createAction(final String key, int keyCode, final boolean replacing)
    {
        KeyStroke keyStroke = KeyStroke.getKeyStroke(keyCode, InputEvent.CTRL_DOWN_MASK);
        Action action = new ExtendedAction(Language.getText(key), new Property("AcceleratorKey", keyStroke))
        {
            JDialog dialog;

            public void actionPerformed(ActionEvent e)
            {
                // The dialog is built and packed once per action, on the first performance, so
                // later invocations show the same dialog object again.
                if (dialog == null)
                {
                    dialog = replacing
                        ? Search.createSearchAndReplaceDialog(textComponent, Language.getText(key), textComponent, false)
                        : Search.createFindTextDialog(textComponent, Language.getText(key), textComponent, false);
                    dialog.pack();
                }
                dialog.setVisible(true);
            }
        };
        // Binding the key string in the component's focused input map, and the action under it in
        // the action map, lets the shortcut fire while the component has focus, whether or not the
        // returned action is placed in a menu.
        textComponent.getInputMap().put(keyStroke, key);
        textComponent.getActionMap().put(key, action);
        return action;
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
    {
        propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener)
    {
        propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }
}
