// Stand-in for the maker's torn.omea.gui library: a function of an object (a title, an attribute, an icon...) that tells of its changes.
package torn.omea.gui.models;

public interface ObjectFunctionModel<S, T> extends ObjectTransferModel, ObjectChangesModel<S>
{
    T getResult(S object) throws ResultUnavailableException;
}
