// Stand-in for the maker's torn.editor library: undo and redo of document edits, telling listeners when they change.
package torn.editor.undo;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.UndoableEditEvent;
import javax.swing.undo.UndoManager;

public class UndoRedoManager extends UndoManager {
    private final EventListenerList listeners = new EventListenerList();

    public void addChangeListener(ChangeListener listener) {
        listeners.add(ChangeListener.class, listener);
    }

    public void undoableEditHappened(UndoableEditEvent e) {
        super.undoableEditHappened(e);
        fireStateChanged();
    }

    public void undo() {
        super.undo();
        fireStateChanged();
    }

    public void redo() {
        super.redo();
        fireStateChanged();
    }

    private void fireStateChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : listeners.getListeners(ChangeListener.class)) {
            listener.stateChanged(event);
        }
    }
}
