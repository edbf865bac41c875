// Stand-in for the maker's torn.gui library: a form of labelled fields (text, choice, yes/no, date, text area) laid out in lines, with validators.
package torn.gui.form;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import solvitix.util.Data;
import torn.gui.DataModels;

/**
 *  Without a FlowFormLayout each field has a line of its own; with one, fields follow each other
 *  until nextLine(). An empty text is the value null.
 */
public class StandardForm extends Form
{
    /** The property of the form pane's border (a javax.swing.border.Border). */
    public static final String BORDER = "border";

    private final class Field
    {
        final List<FieldValidator> validators = new ArrayList<FieldValidator>();
        String label;
        JComponent component;
        DateFormat format;
        Component chooser;
        JLabel labelComponent;
        Object value;

        Object get()
        {
            if (component instanceof JCheckBox)
                return Boolean.valueOf(((JCheckBox) component).isSelected());
            if (component instanceof JComboBox)
            {
                JComboBox box = (JComboBox) component;
                return empty(box.isEditable() ? box.getEditor().getItem() : box.getSelectedItem());
            }
            if (component == null)
                return value;
            String text = ((JTextComponent) component).getText();
            if (format == null || text.length() == 0)
                return empty(text);
            try
            {
                return format.parse(text);
            }
            catch (ParseException e)
            {
                return text;
            }
        }

        void set(Object value)
        {
            if (component instanceof JCheckBox)
                ((JCheckBox) component).setSelected(Boolean.TRUE.equals(value));
            else if (component instanceof JComboBox)
                ((JComboBox) component).getModel().setSelectedItem(value);
            else if (component == null)
                this.value = value;
            else
                ((JTextComponent) component).setText(value == null ? "" : format != null ? format.format(value) : value.toString());
        }

        void setEditable(boolean editable)
        {
            if (component instanceof JTextComponent)
                ((JTextComponent) component).setEditable(editable);
            else if (component != null)
                component.setEnabled(editable);
            if (chooser != null)
                chooser.setEnabled(editable);
        }
    }

    private final Map<Object, Field> fields = new LinkedHashMap<Object, Field>();
    private final List<FormListener> listeners = new ArrayList<FormListener>();
    private final GridBagLayout layout = new GridBagLayout();
    private final JPanel grid = new JPanel(layout);
    private final JPanel pane = new JPanel(new BorderLayout())
    {
        public boolean requestFocusInWindow()
        {
            for (Field field : fields.values())
                if (field.component != null && (defaultField == null || field == fields.get(defaultField)))
                    return field.component.requestFocusInWindow();
            return super.requestFocusInWindow();
        }
    };
    private final boolean flow;
    private int row, column;
    private Component lastInLine;
    private ActionListener labelHyperlink;
    private String defaultField;
    private boolean adjusting;

    public StandardForm()
    {
        this(null);
    }

    public StandardForm(FlowFormLayout layout)
    {
        flow = layout != null;
        pane.add(grid, BorderLayout.NORTH);
        pane.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    }

    public JComponent getPane()
    {
        return pane;
    }

    public Collection<Object> getFields()
    {
        return new ArrayList<Object>(fields.keySet());
    }

    public Object getField(Object fieldId)
    {
        return fields.get(fieldId).get();
    }

    public void setField(Object fieldId, Object value)
    {
        set(fieldId, value);
        fire(false, false);
    }

    public void setFieldAsUser(Object fieldId, Object value)
    {
        set(fieldId, value);
        fire(false, true);
    }

    private static Object empty(Object value)
    {
        return "".equals(value) ? null : value;
    }

    private void set(Object fieldId, Object value)
    {
        adjusting = true;
        fields.get(fieldId).set(value);
        adjusting = false;
    }

    public void clear()
    {
        for (Object fieldId : fields.keySet())
            set(fieldId, null);
        fire(false, false);
    }

    public void importData(Data data)
    {
        for (Object fieldId : fields.keySet())
            if (data.getFields().contains(fieldId))
                set(fieldId, data.getField((String) fieldId));
        fire(false, false);
    }

    public void setEnabled(boolean enabled)
    {
        for (Field field : fields.values())
            for (Component part : new Component[] { field.labelComponent, field.component, field.chooser })
                if (part != null)
                    part.setEnabled(enabled);
    }

    public void addFormListener(FormListener listener)
    {
        listeners.add(listener);
    }

    private void fire(boolean fieldAdded, boolean userAction)
    {
        FormEvent event = new FormEvent(this, userAction);
        for (FormListener listener : new ArrayList<FormListener>(listeners))
            if (fieldAdded)
                listener.fieldAdded(event);
            else
                listener.dataChanged(event);
    }

    /** The first problem that a validator finds, its field focused; null when there is none. */
    public String checkFields()
    {
        return checkFields(new Data(this));
    }

    /** The same over values copied from this form. */
    public String checkFields(Data values)
    {
        for (Map.Entry<Object, Field> entry : fields.entrySet())
            for (FieldValidator validator : entry.getValue().validators)
            {
                Field field = entry.getValue();
                String problem = validator.check(field.label, values.getField((String) entry.getKey()));
                if (problem != null)
                {
                    if (field.component != null)
                        field.component.requestFocusInWindow();
                    return problem;
                }
            }
        return null;
    }

    /**
     *  @param width  how many layout columns the field spans
     */
    public void addStringField(String fieldId, String label, int width)
    {
        add(fieldId, label, new JTextField(20), null, width, null);
    }

    /**
     *  A field whose value is chosen from the list or typed.
     *
     *  @param chooser  a component shown beside the field (e.g. a "..." button), or null
     */
    public void addStringField(String fieldId, String label, ListModel choices, Component chooser, int width)
    {
        JComboBox box = new JComboBox(DataModels.createComboBoxModel(choices));
        box.setEditable(true);
        add(fieldId, label, box, chooser, width, null);
    }

    /** A field whose value is one of the list's objects. */
    public void addChoiceField(String fieldId, String label, ListModel choices, Component chooser)
    {
        add(fieldId, label, new JComboBox(DataModels.createComboBoxModel(choices)), chooser, 1, null);
    }

    /**
     *  @param options  the text area's options (flags)
     */
    public void addTextAreaField(String fieldId, String label, int rows, int options)
    {
        JTextArea area = new JTextArea(rows, 20);
        area.setLineWrap(true);
        add(fieldId, label, area, null, 1, null);
    }

    public void addYesNoField(String fieldId, String label)
    {
        add(fieldId, label, new JCheckBox(), null, 1, null);
    }

    public void addSimpleDateField(String fieldId, String label, DateFormat format, int width)
    {
        add(fieldId, label, new JTextField(12), null, width, format);
    }

    /**
     *  A field that holds a value but is not shown.
     */
    public void addInvisibleField(String fieldId)
    {
        fields.put(fieldId, new Field());
        fire(true, false);
    }

    private void add(Object fieldId, String label, final JComponent component, Component chooser, int width, DateFormat format)
    {
        Field field = new Field();
        field.label = label;
        field.component = component;
        field.format = format;
        field.chooser = chooser;
        fields.put(fieldId, field);

        JLabel labelComponent = field.labelComponent = new JLabel(label);
        labelComponent.setLabelFor(component);
        if (labelHyperlink != null)
        {
            final ActionListener listener = labelHyperlink;
            labelHyperlink = null;
            labelComponent.setText("<html><a href=''>" + label + "</a></html>");
            labelComponent.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            labelComponent.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent e)
                {
                    listener.actionPerformed(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, null));
                }
            });
        }

        if (component instanceof JTextComponent)
            ((JTextComponent) component).getDocument().addDocumentListener(new DocumentListener()
            {
                public void insertUpdate(DocumentEvent e)
                {
                    userChange();
                }

                public void removeUpdate(DocumentEvent e)
                {
                    userChange();
                }

                public void changedUpdate(DocumentEvent e)
                {
                }
            });
        else
            ((ItemSelectable) component).addItemListener(new ItemListener()
            {
                public void itemStateChanged(ItemEvent e)
                {
                    if (e.getStateChange() == ItemEvent.SELECTED || component instanceof JCheckBox)
                        userChange();
                }
            });

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = column;
        c.gridy = row;
        c.insets = new Insets(2, 2, 2, 4);
        c.anchor = component instanceof JTextArea ? GridBagConstraints.NORTHWEST : GridBagConstraints.WEST;
        grid.add(labelComponent, c);

        Component shown = component instanceof JTextArea ? new JScrollPane(component) : component;
        if (chooser != null)
        {
            JPanel box = new JPanel(new BorderLayout(2, 0));
            box.add(shown, BorderLayout.CENTER);
            box.add(chooser, BorderLayout.EAST);
            shown = box;
        }
        c.gridx++;
        c.gridwidth = Math.max(1, width);
        c.weightx = 1;
        c.fill = component instanceof JCheckBox ? GridBagConstraints.NONE : GridBagConstraints.HORIZONTAL;
        grid.add(shown, c);
        column = c.gridx + c.gridwidth;
        lastInLine = shown;
        if (!flow)
            nextLine();
        fire(true, false);
    }

    private void userChange()
    {
        if (!adjusting)
            fire(false, true);
    }

    public void addBevelHeader(String title)
    {
        addLine(new JLabel("<html><b>" + title + "</b></html>"));
    }

    public void addBevelSeparator()
    {
        addLine(new JSeparator());
    }

    private void addLine(Component component)
    {
        if (lastInLine != null)
            nextLine();
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row++;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(6, 2, 4, 2);
        grid.add(component, c);
    }

    /** The last field of the line takes the rest of its width. */
    public void nextLine()
    {
        if (lastInLine != null)
        {
            GridBagConstraints c = layout.getConstraints(lastInLine);
            c.gridwidth = GridBagConstraints.REMAINDER;
            layout.setConstraints(lastInLine, c);
        }
        lastInLine = null;
        row++;
        column = 0;
    }

    /**
     *  Makes the label of the next field added a hyperlink that runs the listener.
     */
    public void createLabelAsHyperlink(ActionListener listener)
    {
        labelHyperlink = listener;
    }

    public void addFieldValidator(String fieldId, FieldValidator validator)
    {
        fields.get(fieldId).validators.add(validator);
    }

    /**
     *  The field that gets the focus when the form is shown.
     */
    public void setDefaultField(String fieldId)
    {
        defaultField = fieldId;
    }

    public void setFieldToolTipText(String fieldId, String text)
    {
        Field field = fields.get(fieldId);
        field.component.setToolTipText(text);
        field.labelComponent.setToolTipText(text);
    }

    public void setFieldEditable(String fieldId, boolean editable)
    {
        fields.get(fieldId).setEditable(editable);
    }

    public void setRendererForField(String fieldId, ListCellRenderer renderer)
    {
        ((JComboBox) fields.get(fieldId).component).setRenderer(renderer);
    }

    public void setEditable(boolean editable)
    {
        for (Field field : fields.values())
            field.setEditable(editable);
    }

    /**
     *  @param name  a property name such as BORDER
     */
    public void setProperty(String name, Object value)
    {
        if (BORDER.equals(name))
            pane.setBorder((Border) value);
    }
}
