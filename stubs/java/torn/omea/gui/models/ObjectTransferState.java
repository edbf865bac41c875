// Stand-in for the maker's torn.omea.gui library: the state of a model's data transfer (ready, waiting for data, failed).
package torn.omea.gui.models;

public final class ObjectTransferState
{
    public static final ObjectTransferState READY = new ObjectTransferState("READY");
    public static final ObjectTransferState WAITING = new ObjectTransferState("WAITING");
    public static final ObjectTransferState FAILED = new ObjectTransferState("FAILED");

    private final String name;

    private ObjectTransferState(String name)
    {
        this.name = name;
    }

    public String toString()
    {
        return name;
    }
}
