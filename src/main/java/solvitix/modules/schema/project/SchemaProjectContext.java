package solvitix.modules.schema.project;

import solvitix.project.Session;

/**
 *  What a schema project works in.
 */
public interface SchemaProjectContext
{
    public Session getSession();
}
