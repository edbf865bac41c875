package solvitix.util;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import solvitix.project.Session;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.gui.selectors.TableSelector;

/**
 *  Saves the file of the selected item, as the session hands it out, where the user chooses.
 */
public abstract class DownloadFileAction extends AbstractAction
{
    private final TableSelector selector;
    private final String itemType;
    private final Session session;
    private final String directoryKey;

    public DownloadFileAction(TableSelector selector, String itemType, Session session, String directoryKey)
    {
        this.selector = selector;
        this.itemType = itemType;
        this.session = session;
        this.directoryKey = directoryKey;
    }

    /** The file name suggested for the item's file. */
    protected abstract String getDefaultName(OmeaObjectId fileId);

    /** The request that asks the session for the item's file. */
    protected abstract Object createDownloadRequest(OmeaObjectId fileId);

    public void actionPerformed(ActionEvent e)
    {
        // pending: Versions and version files
    }
}
