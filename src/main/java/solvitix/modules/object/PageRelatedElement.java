/*
 * Edits the privileges paired with a page, and opens an item for editing only when it comes from
 * the "pages" pool.
 */
package solvitix.modules.object;

import solvitix.gui.editor.LightPairEditor;
import solvitix.types.palio.PalioEnvironment;

import torn.omea.framework.core.OmeaObjectId;

/**
 *  The privileges of a page.
 */
public class PageRelatedElement extends LightPairEditor
{
    public PageRelatedElement(PalioEnvironment env, boolean readOnly)
    {
        super(env, "pages privs", "priv", "page", readOnly);
    }

    public void startEditing(Object item)
    {
        // Any other item, or null, is ignored and leaves the editor as it was; a non-OmeaObjectId
        // item would fail the cast.
        if (item != null && ((OmeaObjectId) item).getPool().getId().equals("pages"))
            super.startEditing(item);
    }
}
