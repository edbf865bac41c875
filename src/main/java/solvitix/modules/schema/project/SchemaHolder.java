package solvitix.modules.schema.project;

import java.util.Arrays;

import pl.com.torn.jpalio.portal.schema.DatabaseSchemaFile;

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

    private final DatabaseSchemaFile dbFile;
    private String schema;
    private SchemaState state = SchemaState.UNLOADED;

    public SchemaHolder(DatabaseSchemaFile dbFile)
    {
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

    public boolean isStateOneOf(SchemaState... states)
    {
        return Arrays.asList(states).contains(state);
    }

    public String ensureIsReadyOrDirty() throws SchemaLoadingException, InterruptedException
    {
        // pending: Database schemas and script generation
        return schema;
    }
}
