package solvitix.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import torn.gui.form.Form;

/**
 *  Form data: field values by field id.
 */
public class Data
{
    private final Map<String, Object> fields = new LinkedHashMap<String, Object>();

    /** The form the values were copied from, or null. */
    public Form form;

    public Data()
    {
    }

    /** A copy of the form's field values. */
    public Data(Form form)
    {
        this.form = form;
        for (Object fieldId : form.getFields())
            fields.put((String) fieldId, form.getField(fieldId));
    }

    public Set<String> getFields()
    {
        return fields.keySet();
    }

    public Object getField(String fieldId)
    {
        return fields.get(fieldId);
    }

    public void setField(String fieldId, Object value)
    {
        fields.put(fieldId, value);
    }
}
