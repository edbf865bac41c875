/*
 * Lets one text component switch between several contents, each identified by its "content" client
 * property, while keeping each one's caret, selection and vertical scroll position. When the
 * property changes, the outgoing content's state is saved under its previous ID. A deferred step
 * then reads the new ID and restores the saved state for it, or moves to the start if none is
 * saved. Saved states are kept in a WeakHashMap keyed by content ID.
 */
package solvitix.editor.features;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.WeakHashMap;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class MultipleContentSupportFeature {

    /**
     * Snapshot of caret, selection and vertical scroll value, with -1 meaning no scroll position
     * was recorded.
     */
    static final class EditorState {
        final int caretPosition;
        final int selectionStart;
        final int selectionEnd;
        final int scrollBarPosition;
        EditorState(JTextComponent textComponent) {
            caretPosition = textComponent.getCaretPosition();
            selectionStart = textComponent.getSelectionStart();
            selectionEnd = textComponent.getSelectionEnd();
            // A text component inside a JScrollPane sits in its viewport, so its grandparent is
            // the scroll pane.
            Component p = textComponent.getParent();
            if (p != null) {
                p = p.getParent();
                if (p != null && p instanceof JScrollPane)
                    scrollBarPosition = ((JScrollPane) p).getVerticalScrollBar()
                        .getValue();
                else
                    scrollBarPosition = -1;
            } else
                scrollBarPosition = -1;
        }
        EditorState(int caretPosition, int selectionStart,
                    int selectionEnd, int scrollBarPosition) {
            this.caretPosition = caretPosition;
            this.selectionStart = selectionStart;
            this.selectionEnd = selectionEnd;
            this.scrollBarPosition = scrollBarPosition;
        }
        /**
         * Restores the snapshot on a document that may have changed length since the snapshot was
         * taken.
         */
        public void reset(JTextComponent textComponent) {
            // Clamps the caret to the current length: a saved caret of 500 on a 320-character
            // document goes to 320.
            textComponent.setCaretPosition
                (Math.min(caretPosition, textComponent.getDocument().getLength()));
            if (selectionEnd >= selectionStart) {
                textComponent.setSelectionStart(selectionStart);
                textComponent.setSelectionEnd(selectionEnd);
            }
            // select adjusts both ends to the document bounds, so a stale selection cannot run
            // past the end.
            textComponent.select(selectionStart, selectionEnd);
            // Makes a non-empty restored selection visible even if the component does not have
            // focus.
            if (selectionEnd > selectionStart) {
                textComponent.getCaret().setSelectionVisible(true);
            }
            // Scrolling is deferred to a later event so it runs after work already queued by the
            // content change.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (scrollBarPosition != -1) {
                        Component p = textComponent.getParent();
                        if (p != null) {
                            p = p.getParent();
                            if (p != null && p instanceof JScrollPane)
                                ((JScrollPane) p).getVerticalScrollBar().setValue
                                    (scrollBarPosition);
                        }
                    }
                }
            });
        }
        /**
         * Used when a content has no saved state: caret at 0 and an empty selection.
         */
        static void clearState(JTextComponent textComponent) {
            textComponent.setCaretPosition(0);
            textComponent.select(0, 0);
        }
    }

    public static void install(final JTextComponent textComponent) {
        class DocumentChangeHandler
            implements PropertyChangeListener, Runnable {
            /**
             * contentID still holds the outgoing content's ID here, so the snapshot is saved under
             * the content being left.
             */
            public void propertyChange(PropertyChangeEvent e) {
                if (contentID != null)
                    stateCache.put(contentID, new EditorState(textComponent));
                // Reading the new ID and restoring are deferred to a later event rather than done
                // inside the property change.
                SwingUtilities.invokeLater(this);
            }
            public void run() {
                contentID = textComponent.getClientProperty("content");
                if (contentID != null) {
                    EditorState editorState = (EditorState)
                        stateCache.get(contentID);
                    if (editorState != null)
                        editorState.reset(textComponent);
                    else
                        EditorState.clearState(textComponent);
                }
            }
            /**
             * Entries disappear once a content ID object is no longer strongly referenced
             * elsewhere, so closed contents do not keep snapshots alive.
             */
            final WeakHashMap stateCache = new WeakHashMap();
            Object contentID;
        }
        DocumentChangeHandler documentChangeHandler
            = new DocumentChangeHandler();
        // Records the current ID so the first switch saves the state of the content shown at
        // install time.
        documentChangeHandler.contentID = textComponent.getClientProperty("content");
        textComponent.addPropertyChangeListener
            ("content", documentChangeHandler);
    }

}
