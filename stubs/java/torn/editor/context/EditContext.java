// Stand-in for the maker's torn.editor library: keeps the edited content of items per content type until stored.
package torn.editor.context;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public abstract class EditContext {
    private final List<AbstractEditor> editors = new ArrayList<AbstractEditor>();
    private final EventListenerList listeners = new EventListenerList();

    protected abstract Object loadContent(Object itemID, String contentType) throws StorageException;

    protected abstract void storeContent(Object[] itemIDList) throws StorageException;

    public void register(AbstractEditor editor) {
        editors.add(editor);
    }

    public void unregister(AbstractEditor editor) {
        editors.remove(editor);
    }

    public void setEditedItem(AbstractEditor editor, Object itemID) throws StorageException {
        // pending: Text editor library (torn.editor)
    }

    public void clearEditedItem(AbstractEditor editor) {
        // pending: Text editor library (torn.editor)
    }

    public Object getEditedContent(Object itemID, String contentType) {
        // pending: Text editor library (torn.editor)
        return null;
    }

    public Object[] getModifiedItemList() {
        // pending: Text editor library (torn.editor)
        return new Object[0];
    }

    public void reload(Object itemID, StorageErrorHandler errorHandler) {
        // pending: Text editor library (torn.editor)
    }

    public void revokeChanges(Object itemID, StorageErrorHandler errorHandler) {
        // pending: Text editor library (torn.editor)
    }

    public void reloadAll(StorageErrorHandler errorHandler) {
        // pending: Text editor library (torn.editor)
    }

    public void notifyItemDeleted(Object itemID) {
        // pending: Text editor library (torn.editor)
    }

    public void addModificationStateListener(ChangeListener listener) {
        listeners.add(ChangeListener.class, listener);
    }

    public void removeModificationStateListener(ChangeListener listener) {
        listeners.remove(ChangeListener.class, listener);
    }
}
