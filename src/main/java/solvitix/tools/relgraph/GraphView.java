package solvitix.tools.relgraph;

import java.util.Collection;

import javax.swing.JComponent;

import torn.omea.framework.core.OmeaObjectId;

/**
 *  Draws a reference graph from its root objects outward.
 */
public class GraphView extends JComponent
{
    private final ObjectRelationshipTools tools;
    private final ReferenceGraph graph;
    private final Collection<OmeaObjectId> rootObjects;

    public GraphView(ObjectRelationshipTools tools, ReferenceGraph graph, Collection<OmeaObjectId> rootObjects)
    {
        // pending: Object relationships and parameter parts
        this.tools = tools;
        this.graph = graph;
        this.rootObjects = rootObjects;
    }

    /** The actions on the graph, for the frame's menu. */
    public Object[] getActions()
    {
        // pending: Object relationships and parameter parts
        return new Object[0];
    }
}
