// Stand-in for the maker's torn.omea.gui library: a model whose data may still be on its way (a set, list, tree, function...).
package torn.omea.gui.models;

public interface ObjectTransferModel
{
    ObjectTransferState getObjectTransferState();

    void addObjectTransferListener(ObjectTransferListener listener);

    void removeObjectTransferListener(ObjectTransferListener listener);
}
