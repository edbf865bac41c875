// Stand-in for the maker's torn.editor library: keeps the edited content of items per content type until stored.
package torn.editor.context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public abstract class EditContext {
    private final List<AbstractEditor> editors = new ArrayList<AbstractEditor>();
    private final EventListenerList listeners = new EventListenerList();
    // the modified items, each with its edited content by content type
    private final Map<Object, Map<String, Object>> edited = new LinkedHashMap<Object, Map<String, Object>>();
    private boolean settingContent;

    protected abstract Object loadContent(Object itemID, String contentType) throws StorageException;

    protected abstract void storeContent(Object[] itemIDList) throws StorageException;

    public void register(AbstractEditor editor) {
        editor.context = this;
        editors.add(editor);
    }

    public void unregister(AbstractEditor editor) {
        editors.remove(editor);
    }

    // the editor shows the item's edited content, or else its stored one
    public void setEditedItem(AbstractEditor editor, Object itemID) throws StorageException {
        Object content = getEditedContent(itemID, editor.getContentType());
        if (content == null)
            content = loadContent(itemID, editor.getContentType());
        settingContent = true;
        try {
            editor.setContent(itemID, content);
        } finally {
            settingContent = false;
        }
    }

    public void clearEditedItem(AbstractEditor editor) {
        editor.clearContent();
    }

    void contentChanged(AbstractEditor editor) {
        Object itemID = editor.getEditedItem();
        if (settingContent || itemID == null)
            return;
        boolean modified = edited.containsKey(itemID);
        if (!modified)
            edited.put(itemID, new HashMap<String, Object>());
        edited.get(itemID).put(editor.getContentType(), editor.getContent());
        if (!modified)
            fireModificationStateChanged();
    }

    public Object getEditedContent(Object itemID, String contentType) {
        Map<String, Object> contents = edited.get(itemID);
        return contents == null ? null : contents.get(contentType);
    }

    public Object[] getModifiedItemList() {
        return edited.keySet().toArray();
    }

    // stores the items' edited content; they are not modified any more
    public void store(Object[] itemIDList) throws StorageException {
        storeContent(itemIDList);
        for (Object itemID : itemIDList)
            edited.remove(itemID);
        fireModificationStateChanged();
    }

    // the editors of the item show its content again
    public void reload(Object itemID, StorageErrorHandler errorHandler) {
        for (AbstractEditor editor : editors) {
            if (itemID.equals(editor.getEditedItem())) {
                try {
                    setEditedItem(editor, itemID);
                } catch (StorageException e) {
                    editor.clearContent();
                    errorHandler.handleStorageError(itemID, e);
                }
            }
        }
    }

    // the item's edits are dropped and its editors show its stored content
    public void revokeChanges(Object itemID, StorageErrorHandler errorHandler) {
        if (edited.remove(itemID) != null)
            fireModificationStateChanged();
        reload(itemID, errorHandler);
    }

    public void reloadAll(StorageErrorHandler errorHandler) {
        for (AbstractEditor editor : editors) {
            if (editor.getEditedItem() != null)
                reload(editor.getEditedItem(), errorHandler);
        }
    }

    public void notifyItemDeleted(Object itemID) {
        for (AbstractEditor editor : editors) {
            if (itemID.equals(editor.getEditedItem()))
                editor.clearContent();
        }
        if (edited.remove(itemID) != null)
            fireModificationStateChanged();
    }

    public void addModificationStateListener(ChangeListener listener) {
        listeners.add(ChangeListener.class, listener);
    }

    public void removeModificationStateListener(ChangeListener listener) {
        listeners.remove(ChangeListener.class, listener);
    }

    private void fireModificationStateChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : listeners.getListeners(ChangeListener.class))
            listener.stateChanged(event);
    }
}
