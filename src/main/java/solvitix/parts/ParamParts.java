/*
 * Action for choosing a global parameter in a SelectGlobalFrame and rendering a chosen object as a
 * $global.get expression. createWindow builds the window, prepareWindow makes this module its
 * selection delegate, and toString turns a selected object into text.
 */
package solvitix.parts;

import java.awt.Window;

import javax.swing.SwingConstants;

import solvitix.project.Session;
import solvitix.util.Language;

import palio.application.gui.SelectionFrame;

import torn.gui.GUIUtils;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.std.SimplePool;
import torn.util.ResourceManager;

public class ParamParts extends PartInsertionModule {

    /**
     * Creates new <code>ParamParts</code> instance.
     */
    public ParamParts(Session context, TextInsertable targetEditor, boolean readOnly) {
        super(context, targetEditor, readOnly);

        putValue(NAME, Language.getText("objects.insert-part.param-title"));
        putValue(SHORT_DESCRIPTION, Language.getText("objects.insert-part.param-description"));
        putValue(SMALL_ICON, ResourceManager.getIcon("cool/parameters.gif"));
        putValue("MenuItemIcon", ResourceManager.getIcon("cool/parameters.gif"));
    }

    protected String toString(Object object) {
        // Expects an OmeaObject whose id is a SimplePool.Id; any other object fails the casts with
        // ClassCastException. A key k yields $global.get("k").
        return "$global.get(\"" + ((SimplePool.Id) (((OmeaObject) object).getId())).getKey() + "\")";
    }

    /**
     * The window must be a SelectionFrame, as createWindow provides; this module becomes its
     * selection delegate.
     */
    protected void prepareWindow(Window w) {
        ((SelectionFrame) w).setSelectionDelegate(this);
    }

    protected Window createWindow() {
        SelectGlobalFrame window = new SelectGlobalFrame(context, Language.getText("globals.select"), true);
        // Places the window in the top-right corner of the screen.
        GUIUtils.toScreenCorner(window, SwingConstants.NORTH_EAST);
        return window;
    }
}
