package solvitix.tools.relgraph;

import java.util.Collection;

import palio.application.gui.SelectionFrame;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObjectId;

/**
 *  Lists found objects; choosing one hands it to the selection delegate.
 */
public class ObjectsListFrame extends SelectionFrame
{
    private final OmeaContext context;

    public ObjectsListFrame(OmeaContext context, String title)
    {
        super(title, true);
        this.context = context;
    }

    public void setContent(Collection<OmeaObjectId> objects)
    {
        // pending: Object relationships and parameter parts
    }
}
