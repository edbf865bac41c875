// Stand-in for the maker's torn.gui library: a form of labelled fields (text, choice, yes/no, date, text area) laid out in lines, with validators.
package torn.gui.form;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Collection;
import java.util.Collections;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;

import solvitix.util.Data;

public class StandardForm extends Form
{
    /** The property of the form pane's border (a javax.swing.border.Border). */
    public static final String BORDER = "border";

    private final JPanel pane = new JPanel();

    public StandardForm()
    {
    }

    public StandardForm(FlowFormLayout layout)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    public JComponent getPane()
    {
        // pending: Parameters, roles, tasks and designer users modules
        return pane;
    }

    public Collection<Object> getFields()
    {
        // pending: Parameters, roles, tasks and designer users modules
        return Collections.emptyList();
    }

    public Object getField(Object fieldId)
    {
        // pending: Parameters, roles, tasks and designer users modules
        return null;
    }

    public void setField(Object fieldId, Object value)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    public void setFieldAsUser(Object fieldId, Object value)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    public void clear()
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    public void importData(Data data)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    public void setEnabled(boolean enabled)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    public void addFormListener(FormListener listener)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    /**
     *  @param width  how many layout columns the field spans
     */
    public void addStringField(String fieldId, String label, int width)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    /**
     *  A field whose value is chosen from the list or typed.
     *
     *  @param chooser  a component shown beside the field (e.g. a "..." button), or null
     */
    public void addStringField(String fieldId, String label, ListModel choices, Component chooser, int width)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    /**
     *  @param options  the text area's options (flags)
     */
    public void addTextAreaField(String fieldId, String label, int rows, int options)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    public void addYesNoField(String fieldId, String label)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    public void addSimpleDateField(String fieldId, String label, DateFormat format, int width)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    /**
     *  A field that holds a value but is not shown.
     */
    public void addInvisibleField(String fieldId)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    public void addBevelHeader(String title)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    public void addBevelSeparator()
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    public void nextLine()
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    /**
     *  Makes the label of the next field added a hyperlink that runs the listener.
     */
    public void createLabelAsHyperlink(ActionListener listener)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    public void addFieldValidator(String fieldId, FieldValidator validator)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    /**
     *  The field that gets the focus when the form is shown.
     */
    public void setDefaultField(String fieldId)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    public void setFieldToolTipText(String fieldId, String text)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    public void setFieldEditable(String fieldId, boolean editable)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    public void setRendererForField(String fieldId, ListCellRenderer renderer)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    public void setEditable(boolean editable)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    /**
     *  @param name  a property name such as BORDER
     */
    public void setProperty(String name, Object value)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }
}
