/*
 * Keeps a project's schema holders in insertion order.
 */
package solvitix.modules.schema.project;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 *  The schemas of a project.
 */
public class SchemaCollection
{
    private final List<SchemaHolder> objects = new ArrayList<SchemaHolder>();

    public Collection<SchemaHolder> getObjects()
    {
        // Returns the live list, not a copy; DefaultSchemaProject fills it by adding to it
        // directly.
        return objects;
    }
}
