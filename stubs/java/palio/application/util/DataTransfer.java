// Stand-in for the maker's palio.application.util library: copies values between an object's attributes/references and a form or Data, by field id.
package palio.application.util;

import solvitix.util.Data;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.errors.OmeaException;

public class DataTransfer
{
    public static void importDataFromObject(Data data, OmeaObject object) throws OmeaException
    {
        // pending: Stand-in jPALIO server and the object data layer
    }

    /**
     *  @param data  a torn.gui.form.Form or a solvitix.util.Data
     */
    public static void exportDataToObject(OmeaObject object, Object data) throws OmeaException
    {
        // pending: Stand-in jPALIO server and the object data layer
    }
}
