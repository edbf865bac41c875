// Stand-in for the maker's torn.omea.gui library: the result of one of two functions, as a condition function is true or not.
package torn.omea.gui.functions;

import torn.omea.gui.models.ObjectChangesListener;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferState;
import torn.omea.gui.models.ResultUnavailableException;

public class ChoiceFunction<S, T> implements ObjectFunctionModel<S, T>
{
    private final ObjectFunctionModel<S, ?> condition;
    private final ObjectFunctionModel<S, T> ifTrue;
    private final ObjectFunctionModel<S, T> ifFalse;

    public ChoiceFunction(ObjectFunctionModel<S, ?> condition, ObjectFunctionModel<S, T> ifTrue, ObjectFunctionModel<S, T> ifFalse)
    {
        this.condition = condition;
        this.ifTrue = ifTrue;
        this.ifFalse = ifFalse;
    }

    public T getResult(S object) throws ResultUnavailableException
    {
        return Boolean.TRUE.equals(condition.getResult(object)) ? ifTrue.getResult(object) : ifFalse.getResult(object);
    }

    /** Failed or waiting when one of the three functions is, ready otherwise. */
    public ObjectTransferState getObjectTransferState()
    {
        ObjectTransferState state = ObjectTransferState.READY;
        for (ObjectFunctionModel<S, ?> function : parts())
        {
            ObjectTransferState partState = function.getObjectTransferState();
            if (partState == ObjectTransferState.FAILED) return partState;
            if (partState == ObjectTransferState.WAITING) state = partState;
        }
        return state;
    }

    public void addObjectTransferListener(ObjectTransferListener listener)
    {
        for (ObjectFunctionModel<S, ?> function : parts())
            function.addObjectTransferListener(listener);
    }

    public void removeObjectTransferListener(ObjectTransferListener listener)
    {
        for (ObjectFunctionModel<S, ?> function : parts())
            function.removeObjectTransferListener(listener);
    }

    public void addObjectChangesListener(ObjectChangesListener<? super S> listener)
    {
        for (ObjectFunctionModel<S, ?> function : parts())
            function.addObjectChangesListener(listener);
    }

    public void removeObjectChangesListener(ObjectChangesListener<? super S> listener)
    {
        for (ObjectFunctionModel<S, ?> function : parts())
            function.removeObjectChangesListener(listener);
    }

    @SuppressWarnings("unchecked")
    private ObjectFunctionModel<S, ?>[] parts()
    {
        return new ObjectFunctionModel[] { condition, ifTrue, ifFalse };
    }
}
