/*
 * Loads the list of the instance's schema files from the "schemas" table through the "palio"
 * connector. Each file is wrapped in a SchemaHolder whose context is this project, so a holder can
 * reach the session later to fetch its content.
 */
package solvitix.modules.schema.project;

import solvitix.project.Session;

import pl.com.torn.jpalio.portal.schema.DatabaseSchemaFile;

import torn.omea.framework.errors.OmeaException;

/**
 *  The database schema files of a session's instance.
 */
public class DefaultSchemaProject implements SchemaProjectContext
{
    private final Session session;
    private final SchemaCollection schemas = new SchemaCollection();

    public DefaultSchemaProject(Session session) throws OmeaException
    {
        this.session = session;
        // Only id, code and version are read here; the content is fetched per holder in
        // ensureIsReadyOrDirty. Ordering by code, then id, fixes the order of SchemaManager's
        // table rows.
        for (Object[] row : session.executeSQLquery("palio",
            "select \"id\", \"code\", \"version\" from \"schemas\" order by \"code\", \"id\"", 1, Integer.MAX_VALUE).data)
            schemas.getObjects().add(new SchemaHolder(this, new DatabaseSchemaFile((Long) row[0], (String) row[1], (String) row[2])));
    }

    /**
     * The project is its own context.
     */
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
