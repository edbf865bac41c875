// Stand-in for the maker's torn.omea.gui library: a function of an object (a title, an attribute, an icon...) that tells of its changes.
package torn.omea.gui.models;

import torn.omea.gui.ObjectSpace;

public interface ObjectFunctionModel<S, T> extends ObjectTransferModel, ObjectChangesModel<S>
{
    ObjectSpace getParameterSpace();

    ObjectSpace getResultSpace();

    T getResult(S object) throws ResultUnavailableException;
}
