// Stand-in for the maker's torn.editor library: told when an edit context fails to load or store content.
package torn.editor.context;

public interface StorageErrorHandler {
    void handleStorageError(Object itemID, StorageException exception);
}
