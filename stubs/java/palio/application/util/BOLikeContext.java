// Stand-in for the maker's palio.application.util library: a local editing context that collects created, changed and deleted objects and commits them in one transaction.
package palio.application.util;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.Query;
import torn.omea.framework.errors.OmeaException;

public class BOLikeContext extends OmeaContext
{
    /**
     *  A new object of the pool the query selects from; it is committed
     *  once made permanent.
     */
    public OmeaObject newTransitoryObject(Query query) throws OmeaException
    {
        // pending: Stand-in jPALIO server and the object data layer
        return null;
    }

    /**
     *  The editable copy of the object; changes to it are kept until commit or cancel.
     */
    public OmeaObject getEditable(OmeaObjectId id) throws OmeaException
    {
        // pending: Stand-in jPALIO server and the object data layer
        return null;
    }

    public void commitChanges() throws OmeaException
    {
        // pending: Stand-in jPALIO server and the object data layer
    }

    public void cancelChanges()
    {
        // pending: Stand-in jPALIO server and the object data layer
    }
}
