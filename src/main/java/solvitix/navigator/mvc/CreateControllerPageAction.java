/*
 * Swing action that opens a CreateControllerPageFrame for the object given through setParent. It
 * passes the frame a dotted path built from the code attributes of that object and its ancestors.
 */
package solvitix.navigator.mvc;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import solvitix.types.palio.ObjectTypes;
import solvitix.types.palio.PalioEnvironment;

import palio.application.util.Messages;

import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;

/**
 * Hook for showing the CreateControllerPageFrame.
 *
  */
public class CreateControllerPageAction extends AbstractAction {
    private final PalioEnvironment env;
    private final Component parentComponent;
    private OmeaObjectId parent;

    public CreateControllerPageAction(PalioEnvironment env, Component parentComponent) {
        super(null, ObjectTypes.groovyIcon);
        this.env = env;
        this.parentComponent = parentComponent;
    }

    public void actionPerformed(ActionEvent e) {
        // setParent must be called before the action fires; this assertion is checked only when
        // assertions are enabled.
        assert (parent != null);

        StringBuilder builder = new StringBuilder(256);
        try {
            // Walks parent references up to the root and prepends each code and a dot, so the path
            // is root first with a trailing dot: code news under cms gives "news." and then
            // "cms.news.".
            for (OmeaObjectId type = parent; type != null; ) {
                final OmeaObject typeObject = env.context().get(type);
                builder.insert(0, '.').insert(0, typeObject.getAttribute("code"));
                type = typeObject.getReference("parent");
            }
        } catch (OmeaException ex) {
            // If any lookup fails, an error message is shown and the frame is not opened.
            Messages.showErrorMessage(ex);
            return;
        }

        new CreateControllerPageFrame(
                (Frame) SwingUtilities.getWindowAncestor(parentComponent),
                env,
                parent,
                builder.toString());
    }

    public void setParent(OmeaObjectId parent) {
        this.parent = parent;
    }
}
