/*
 * A LightPairEditor over the "privs roles" link, with role and priv as its two sides, started only
 * for items of the "privs" pool.
 */
package solvitix.modules.object;

import solvitix.gui.editor.LightPairEditor;
import solvitix.types.palio.PalioEnvironment;

import torn.omea.framework.core.OmeaObjectId;

public class PrivsRelatedRolesEditor extends LightPairEditor
{


    public PrivsRelatedRolesEditor(final PalioEnvironment env,
                                   boolean readOnly)
    {
        super(env, "privs roles", "role", "priv", readOnly);
    }



    /**
     * Anything other than a privilege id, including null, is skipped and the previous content
     * stays.
     */
    public void startEditing(Object item)
    {
        if (item != null &&
            ((OmeaObjectId)item).getPool().getId().equals("privs"))
        {
            super.startEditing(item);
        }
    }

}
