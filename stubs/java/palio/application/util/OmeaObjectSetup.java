// Stand-in for the maker's palio.application.util library: sets up a newly created object before it is committed.
package palio.application.util;

import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.errors.OmeaException;

public interface OmeaObjectSetup
{
    public void performAction(OmeaObject object) throws OmeaException;
}
