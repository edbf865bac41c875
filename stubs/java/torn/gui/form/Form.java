// Stand-in for the maker's torn.gui library: a set of fields, each with an id and a value, shown in a pane.
package torn.gui.form;

import java.util.Collection;

import javax.swing.JComponent;

import solvitix.util.Data;

public abstract class Form
{
    public abstract JComponent getPane();

    /**
     *  The ids of the fields, in the order they were added.
     */
    public abstract Collection<Object> getFields();

    public abstract Object getField(Object fieldId);

    public abstract void setField(Object fieldId, Object value);

    /**
     *  Sets the value as if the user had entered it (listeners see a user action).
     */
    public abstract void setFieldAsUser(Object fieldId, Object value);

    public abstract void clear();

    public abstract void importData(Data data);

    public abstract void setEnabled(boolean enabled);

    public abstract void addFormListener(FormListener listener);

    /**
     *  What the field validators find wrong (the first problem, its field focused), or null.
     */
    public abstract String checkFields();
}
