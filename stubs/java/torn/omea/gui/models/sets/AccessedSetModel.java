// Stand-in for the maker's torn.omea.gui library: the set of objects that a function reaches from the objects of another set.
package torn.omea.gui.models.sets;

import java.util.ArrayList;
import java.util.List;

import torn.omea.gui.models.ObjectChangesListener;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ResultUnavailableException;
import torn.omea.gui.models.Spaces;

public class AccessedSetModel<S, T> extends StaticSetModel<T>
{
    public AccessedSetModel(ObjectSetModel<S> source, ObjectFunctionModel<S, T> access)
    {
        super(Spaces.anything);
        follow(this, source, access);
    }

    /** Keeps <code>target</code> the non-null results of <code>access</code> for the objects of <code>source</code>. */
    static <S, T> void follow(final StaticSetModel<T> target, final ObjectSetModel<S> source,
                              final ObjectFunctionModel<S, ? extends T> access)
    {
        ObjectChangesListener<Object> update = new ObjectChangesListener<Object>()
        {
            public void objectChanged(Object object)
            {
                allObjectsChanged();
            }

            public void allObjectsChanged()
            {
                List<T> objects = new ArrayList<>();
                try
                {
                    for (S object : source.getObjects())
                    {
                        T result = access.getResult(object);
                        if (result != null) objects.add(result);
                    }
                    target.setObjects(objects);
                }
                catch (ResultUnavailableException e)
                {
                    target.transferError(e);
                }
            }
        };
        source.addObjectChangesListener(update);
        access.addObjectChangesListener(update);
        update.allObjectsChanged();
    }
}
