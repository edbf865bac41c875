package solvitix.gui.editor;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import solvitix.types.palio.PalioEnvironment;

/**
 *  The objects paired with the edited item in a pair pool, with add and remove.
 */
public class LightPairEditor
{
    private final PalioEnvironment environment;
    private final String pairPool;
    private final String shownReference;
    private final String itemReference;
    private final boolean readOnly;
    private final JPanel pane = new JPanel(new BorderLayout());

    /**
     *  @param pairPool        the pair pool, e.g. "pages privs"
     *  @param shownReference  the reference of the pair shown in the list
     *  @param itemReference   the reference of the pair to the edited item
     */
    public LightPairEditor(PalioEnvironment environment, String pairPool, String shownReference, String itemReference, boolean readOnly)
    {
        this.environment = environment;
        this.pairPool = pairPool;
        this.shownReference = shownReference;
        this.itemReference = itemReference;
        this.readOnly = readOnly;
    }

    public Component getPane()
    {
        return pane;
    }

    public void startEditing(Object item)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    public void stopEditing()
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    public void cancelEditing()
    {
        // pending: Parameters, roles, tasks and designer users modules
    }
}
