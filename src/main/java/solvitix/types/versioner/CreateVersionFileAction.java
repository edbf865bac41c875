/*
 * Asks whether to add a full file or an update to the version chosen in versionSelector, then has
 * the session create it. An update first needs a second version, picked in the versions' selection
 * popup. The file is created only when that pick arrives.
 */
package solvitix.types.versioner;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import solvitix.util.Language;

import palio.application.gui.SelectionFrame;
import palio.application.util.Messages;

import torn.delegate.SelectionDelegate;
import torn.gui.ExtendedAction;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;
import torn.omea.gui.selectors.Selector;
import torn.util.Property;

/**
 *  Adds a file to the version selected: a full one, or an update from a version the user picks.
 */
public class CreateVersionFileAction extends ExtendedAction
{
    private final VersionFiles files;
    private final Selector versionSelector;

    public CreateVersionFileAction(VersionFiles files, String name, Property description, Property menuItemIcon, Property smallIcon,
                                Selector versionSelector)
    {
        super(name, description, menuItemIcon, smallIcon);
        this.files = files;
        this.versionSelector = versionSelector;
    }

    public void actionPerformed(ActionEvent e)
    {
        Object[] kinds = { Language.getText("files.create.full"), Language.getText("files.create.update") };
        int kind = JOptionPane.showOptionDialog(versionSelector.getPane(), Language.getText("files.create.question"),
            Language.getText("files.create.title"), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, kinds, kinds[0]);
        // showOptionDialog gives 0 or 1 for the buttons and -1 when the dialog is closed, so
        // closing it creates nothing.
        if (kind == 0)
            create(null);
        else if (kind == 1)
        {
            SelectionFrame frame = (SelectionFrame) files.environment().versions.selectionPopupProxy.getWindow();
            // Each update request sets a new delegate on the shared popup, replacing the delegate
            // of any earlier request.
            frame.setSelectionDelegate(new SelectionDelegate()
            {
                public void objectSelected(Object diffVersion)
                {
                    create((OmeaObjectId) diffVersion);
                }
            });
            frame.setVisible(true);
        }
    }

    /** A file of the selected version: full, or an update from diffVersion. */
    private void create(OmeaObjectId diffVersion)
    {
        try
        {
            // The selected version is read when the file is created, which for an update is after
            // the popup pick. Both keys are cast to Long.
            files.environment().getSession().createVersionFile(
                (Long) ((OmeaObjectId) versionSelector.getSelectedItem()).getKey(), diffVersion == null ? null : (Long) diffVersion.getKey());
        }
        catch (OmeaException ex)
        {
            Messages.showErrorMessage(ex);
        }
    }
}
