// Stand-in for the maker's torn.omea.gui library: told when a model's transfer state changes or its transfer fails.
package torn.omea.gui.models;

public interface ObjectTransferListener
{
    void objectTransferStateChanged(ObjectTransferModel source, ObjectTransferState state);

    void objectTransferError(ObjectTransferModel source, Exception error);
}
