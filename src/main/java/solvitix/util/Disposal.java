/*
 * Static helpers that each register one listener on a source straight away and return a Disposable
 * that undoes exactly that registration. The returned object removes the same listener from the
 * same source, and also passes the same key in the keyed variants. Callers keep the Disposable and
 * call dispose when they are done with the listener; until then the source holds the listener. The
 * sources include preference nodes, AWT components, text documents, styles, edit contexts, item
 * selectables and the global workspace manager.
 */
package solvitix.util;

import java.awt.Component;
import java.awt.ItemSelectable;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.Style;

import palio.application.session.WorkspaceListener;
import palio.application.session.WorkspaceManager;

import torn.editor.context.EditContext;
import torn.prefs.HierarchyChangeListener;
import torn.prefs.PreferenceChangeListener;
import torn.prefs.Preferences;
import torn.util.Disposable;

public class Disposal {

    /**
     * Hierarchy listeners report structural changes of the node, as opposed to the value listeners
     * registered below.
     */
    public static Disposable addPreferenceHierarchyChangeListenerAndCreateDisposal(final Preferences preferenceNode, final HierarchyChangeListener listener) {
        preferenceNode.addHierarchyChangeListener(listener);
        return new Disposable() {
            public void dispose() {
                preferenceNode.removeHierarchyChangeListener(listener);
            }
        };
    }

    /**
     * Registers for changes of any key on the node; the variant below limits notifications to one
     * key.
     */
    public static Disposable addPreferenceChangeListenerAndDisposal(final Preferences preferenceNode, final PreferenceChangeListener listener) {
        preferenceNode.addPreferenceChangeListener(listener);
        return new Disposable() {
            public void dispose() {
                preferenceNode.removePreferenceChangeListener(listener);
            }
        };
    }

    /**
     * The same key is passed to both add and remove, so the removal matches the registration.
     */
    public static Disposable addPreferenceChangeListenerAndCreateDisposal(final Preferences preferenceNode, final String key, final PreferenceChangeListener listener) {
        preferenceNode.addPreferenceChangeListener(key,listener);
        return new Disposable() {
            public void dispose() {
                preferenceNode.removePreferenceChangeListener(key,listener);
            }
        };
    }

    /**
     * Only changes of the named property reach the listener, and the removal uses the same name.
     */
    public static Disposable addPropertyChangeListenerAndCreateDisposal(final Component target, final String key, final PropertyChangeListener listener) {
        target.addPropertyChangeListener(key,listener);
        return new Disposable() {
            public void dispose() {
                target.removePropertyChangeListener(key,listener);
            }
        };
    }

    public static Disposable addDocumentListenerAndCreateDisposal(final Document document, final DocumentListener listener) {
        document.addDocumentListener(listener);
        return new Disposable() {
            public void dispose() {
                document.removeDocumentListener(listener);
            }
        };
    }

    /**
     * The workspace manager is static, so this listener stays registered for all sessions until
     * dispose is called.
     */
    public static Disposable addWorkspaceListenerAndCreateDisposal(final WorkspaceListener listener) {
        WorkspaceManager.addWorkspaceListener(listener);
        return new Disposable() {
            public void dispose() {
                WorkspaceManager.removeWorkspaceListener(listener);
            }
        };
    }

    public static Disposable addChangeListenerAndCreateDisposal(final Style target, final ChangeListener listener) {
        target.addChangeListener(listener);
        return new Disposable() {
            public void dispose() {
                target.removeChangeListener(listener);
            }
        };
    }

    /**
     * Listens to the edit context's modification state rather than to its content.
     */
    public static Disposable addModificationStateListenerAndCreateDisposal(final EditContext editContext, final ChangeListener listener) {
        editContext.addModificationStateListener(listener);
        return new Disposable() {
            public void dispose() {
                editContext.removeModificationStateListener(listener);
            }
        };
    }

    /**
     * Ancestor events report the component being added, removed or moved in its container
     * hierarchy.
     */
    public static Disposable addAncestorListenerAndCreateDisposal(final JComponent component, final AncestorListener listener) {
        component.addAncestorListener(listener);
        return new Disposable() {
            public void dispose() {
                component.removeAncestorListener(listener);
            }
        };
    }

    /**
     * Works with any ItemSelectable, such as combo boxes and check boxes.
     */
    public static Disposable addItemListenerAndCreateDisposal(final ItemSelectable selector, final ItemListener listener) {
        selector.addItemListener(listener);
        return new Disposable() {
            public void dispose() {
                selector.removeItemListener(listener);
            }
        };
    }

}
