/*
 * Wraps one schema file and loads its XML content lazily. The content is read from the database on
 * the first ensureIsReadyOrDirty call and kept after that. The state field records whether the
 * content has been loaded, and getSchema refuses to return anything while it is UNLOADED.
 */
package solvitix.modules.schema.project;

import java.util.Arrays;

import pl.com.torn.jpalio.portal.schema.DatabaseSchemaFile;

import torn.omea.framework.errors.OmeaException;
import torn.schema.SchemaException;
import torn.schema.SchemaLoadingException;

/**
 *  One schema of a project: its file and its GenericDatabase document (XML text) once loaded.
 */
public class SchemaHolder
{
    public enum SchemaState
    {
        UNLOADED, READY, DIRTY
    }

    private final SchemaProjectContext context;
    private final DatabaseSchemaFile dbFile;
    private String schema;
    private SchemaState state = SchemaState.UNLOADED;

    public SchemaHolder(SchemaProjectContext context, DatabaseSchemaFile dbFile)
    {
        this.context = context;
        this.dbFile = dbFile;
    }

    public DatabaseSchemaFile getDbFile()
    {
        return dbFile;
    }

    public String getSchema() throws SchemaException
    {
        if (state == SchemaState.UNLOADED)
            throw new SchemaException(dbFile != null ? dbFile.getCode() + " " + dbFile.getVersion() : null);
        return schema;
    }

    /**
     * Example: after a successful load, isStateOneOf(READY, DIRTY) is true; with no arguments it
     * is always false.
     */
    public boolean isStateOneOf(SchemaState... states)
    {
        return Arrays.asList(states).contains(state);
    }

    /** The schema, read from its file first when not loaded yet. */
    public String ensureIsReadyOrDirty() throws SchemaLoadingException, InterruptedException
    {
        if (state == SchemaState.UNLOADED)
        {
            try
            {
                // Takes the first column of the first row for this file's id; the state is not
                // changed unless this succeeds.
                schema = (String) context.getSession().executeSQLquery("palio",
                    "select \"content\" from \"schemas\" where \"id\" = " + dbFile.getId(), 1, 1).data.get(0)[0];
            }
            catch (OmeaException e)
            {
                // The state stays UNLOADED here, so a later call tries the query again.
                throw new SchemaLoadingException(dbFile.getCode() + " " + dbFile.getVersion(), e);
            }
            state = SchemaState.READY;
        }
        return schema;
    }
}
