// Stand-in for the maker's palio.application.util library: copies values between an object's attributes/references and a form or Data, by field id.
package palio.application.util;

import java.util.Map;

import solvitix.util.Data;
import torn.gui.form.Form;
import torn.gui.form.StandardForm;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;
import torn.omea.framework.errors.OmeaException;

public class DataTransfer
{
    public static void importDataFromObject(Data data, OmeaObject object) throws OmeaException
    {
        for (Map.Entry<String, Object> value : object.getValues().entrySet())
            data.setField(value.getKey(), value.getValue());
    }

    /**
     *  Fields that are neither attributes nor references of the object's pool are left out; the validators
     *  of the form that a Data was copied from refuse its values (a form given is checked by its frame).
     *
     *  @param data  a torn.gui.form.Form or a solvitix.util.Data
     */
    public static void exportDataToObject(OmeaObject object, Object data) throws OmeaException
    {
        Data fields = (data instanceof Form) ? new Data((Form) data) : (Data) data;
        String problem = data instanceof Data && fields.form instanceof StandardForm ? ((StandardForm) fields.form).checkFields(fields) : null;
        if (problem != null)
            throw new OmeaException(problem);
        OmeaPool pool = object.getId().getPool();
        for (String field : fields.getFields())
            if (pool.getReferencePool(field) != null)
                object.setReference(field, (OmeaObjectId) fields.getField(field));
            else if (pool.isAttribute(field))
                object.setAttribute(field, fields.getField(field));
    }
}
