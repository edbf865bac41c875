// Stand-in for the maker's torn.omea framework: named slots, each a function of the objects (the columns of a table).
package torn.omea.framework.models;

import java.util.LinkedHashMap;
import java.util.Map;

import torn.omea.gui.ObjectSpace;
import torn.omea.gui.models.ObjectContentModel;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferState;
import torn.omea.gui.models.ResultUnavailableException;

public class DefaultContentModel<T> implements ObjectContentModel<T>
{
    private final Map<String, ObjectFunctionModel<T, ?>> slots = new LinkedHashMap<String, ObjectFunctionModel<T, ?>>();

    public DefaultContentModel(ObjectSpace space)
    {
    }

    public void add(String name, ObjectFunctionModel<T, ?> function)
    {
        slots.put(name, function);
    }

    public boolean containsSlot(String name)
    {
        return slots.containsKey(name);
    }

    public ObjectFunctionModel<T, ?> extractSlot(String name)
    {
        return slots.get(name);
    }

    public Object getContent(T object, String name) throws ResultUnavailableException
    {
        return slots.get(name).getResult(object);
    }

    /** Failed or waiting when one of the slots is, ready otherwise. */
    public ObjectTransferState getObjectTransferState()
    {
        ObjectTransferState state = ObjectTransferState.READY;
        for (ObjectFunctionModel<T, ?> slot : slots.values())
        {
            ObjectTransferState slotState = slot.getObjectTransferState();
            if (slotState == ObjectTransferState.FAILED) return slotState;
            if (slotState == ObjectTransferState.WAITING) state = slotState;
        }
        return state;
    }

    public void addObjectTransferListener(ObjectTransferListener listener)
    {
        for (ObjectFunctionModel<T, ?> slot : slots.values())
            slot.addObjectTransferListener(listener);
    }

    public void removeObjectTransferListener(ObjectTransferListener listener)
    {
        for (ObjectFunctionModel<T, ?> slot : slots.values())
            slot.removeObjectTransferListener(listener);
    }
}
