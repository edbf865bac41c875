// Stand-in for the maker's torn.omea.gui library: ready-made object functions (fixed values, text of another function, converters).
package torn.omea.gui.functions;

import java.text.Format;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.gui.models.ObjectChangesListener;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ObjectTransferListener;
import torn.omea.gui.models.ObjectTransferState;
import torn.omea.gui.models.ResultUnavailableException;
import torn.omea.gui.models.Spaces;
import torn.omea.gui.models.sets.ObjectSetModel;

public class Functions
{
    /** The same <code>value</code> for every object. */
    public static <S, T> ObjectFunctionModel<S, T> fixed(final T value)
    {
        return new StaticFunction<S, T>(Spaces.anything, Spaces.anything)
        {
            public T getResult(S object)
            {
                return value;
            }
        };
    }

    /** null for every object, as a function giving <code>resultClass</code>. */
    public static <S, T> ObjectFunctionModel<S, T> fixedNull(Class<T> resultClass)
    {
        return new StaticFunction<S, T>(Spaces.anything, Spaces.javaClass(resultClass))
        {
            public T getResult(S object)
            {
                return null;
            }
        };
    }

    /** The text of <code>function</code>'s result (null stays null). */
    public static <S> ObjectFunctionModel<S, String> toString(ObjectFunctionModel<S, ?> function)
    {
        return new TextOf<S>(function)
        {
            protected String text(Object value)
            {
                return value.toString();
            }
        };
    }

    /** <code>function</code>'s result formatted by <code>format</code> (null stays null). */
    public static <S> ObjectFunctionModel<S, String> format(ObjectFunctionModel<S, ?> function, final Format format)
    {
        return new TextOf<S>(function)
        {
            protected String text(Object value)
            {
                return format.format(value);
            }
        };
    }

    public static OmeaToObjectFunctionConverter converter(ObjectSetModel<OmeaObjectId> set, OmeaContext context)
    {
        return new OmeaToObjectFunctionConverter(set, context);
    }

    /** A text made of another function's result; it changes and transfers with that function. */
    private static abstract class TextOf<S> implements ObjectFunctionModel<S, String>
    {
        private final ObjectFunctionModel<S, ?> function;

        TextOf(ObjectFunctionModel<S, ?> function)
        {
            this.function = function;
        }

        protected abstract String text(Object value);

        public String getResult(S object) throws ResultUnavailableException
        {
            Object value = function.getResult(object);
            return value == null ? null : text(value);
        }

        public ObjectTransferState getObjectTransferState()
        {
            return function.getObjectTransferState();
        }

        public void addObjectTransferListener(ObjectTransferListener listener)
        {
            function.addObjectTransferListener(listener);
        }

        public void removeObjectTransferListener(ObjectTransferListener listener)
        {
            function.removeObjectTransferListener(listener);
        }

        public void addObjectChangesListener(ObjectChangesListener<? super S> listener)
        {
            function.addObjectChangesListener(listener);
        }

        public void removeObjectChangesListener(ObjectChangesListener<? super S> listener)
        {
            function.removeObjectChangesListener(listener);
        }
    }
}
