package solvitix.util;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;

import solvitix.project.Session;

import palio.application.util.ActionBuilder;
import palio.application.util.Messages;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.gui.selectors.TableSelector;

/**
 *  Saves the file of the selected item, as the session hands it out, where the user chooses.
 */
public abstract class DownloadFileAction extends AbstractAction
{
    /** The directory last saved to, by directory key. */
    private static final Map<String, File> directories = new HashMap<String, File>();

    private final TableSelector selector;
    private final Session session;
    private final String directoryKey;

    public DownloadFileAction(TableSelector selector, String itemType, Session session, String directoryKey)
    {
        super(Language.getText("generics.download"));
        this.selector = selector;
        this.session = session;
        this.directoryKey = directoryKey;
        ActionBuilder.enableWhenItemSelected(selector, this);
    }

    /** The file name suggested for the item's file. */
    protected abstract String getDefaultName(OmeaObjectId fileId);

    /** The request that asks the session for the item's file. */
    protected abstract Object createDownloadRequest(OmeaObjectId fileId);

    public void actionPerformed(ActionEvent e)
    {
        OmeaObjectId fileId = (OmeaObjectId) selector.getSelectedItem();
        JFileChooser chooser = new JFileChooser(directories.get(directoryKey));
        chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), getDefaultName(fileId)));
        if (chooser.showSaveDialog(selector.getPane()) != JFileChooser.APPROVE_OPTION)
            return;
        directories.put(directoryKey, chooser.getCurrentDirectory());
        try
        {
            Files.write(chooser.getSelectedFile().toPath(), session.download(createDownloadRequest(fileId)));
        }
        catch (Exception ex)
        {
            Messages.showErrorMessage(ex);
        }
    }
}
