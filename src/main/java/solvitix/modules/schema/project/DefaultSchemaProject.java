package solvitix.modules.schema.project;

import solvitix.project.Session;

/**
 *  The database schema files of a session's instance.
 */
public class DefaultSchemaProject implements SchemaProjectContext
{
    private final Session session;
    private final SchemaCollection schemas = new SchemaCollection();

    public DefaultSchemaProject(Session session)
    {
        // pending: Database schemas and script generation
        this.session = session;
    }

    public SchemaProjectContext getContext()
    {
        return this;
    }

    public Session getSession()
    {
        return session;
    }

    public SchemaCollection getSchemas()
    {
        return schemas;
    }
}
