/*
 * Generates schema scripts between two versions of the schema site and runs them on the "palio"
 * connector: first a create script, then a migration, then a drop script. The class setup logs on
 * once and renders every schema holder into a document. Version 1.0 becomes older and any other
 * version becomes newer. The test passes null as the source to create and null as the target to
 * drop.
 */
package solvitix.modules.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

import solvitix.modules.schema.io.DocumentManager;
import solvitix.modules.schema.project.DefaultSchemaProject;
import solvitix.modules.schema.project.SchemaHolder;
import solvitix.modules.schema.sql.GenericDatabaseBuilder;
import solvitix.project.Session;
import solvitix.project.StandIn;

import torn.omea.framework.errors.OmeaException;

/** Scripts between the seed's two versions of the schema site: news changed, comments added. */
public class GenerateScriptTest
{
    private static Session session;
    private static String older, newer;

    @BeforeClass
    public static void readSchemas() throws Exception
    {
        session = StandIn.logOn();
        for (SchemaHolder holder : new DefaultSchemaProject(session).getSchemas().getObjects())
        {
            String document = DocumentManager.extractDocument(GenericDatabaseBuilder.createDocument(holder.ensureIsReadyOrDirty()),
                "http://spiral.torn.com.pl/dtd/GenericDatabase.dtd");
            // When there are more than two holders, every non-1.0 document overwrites newer, so
            // the last one read wins.
            if (holder.getDbFile().getVersion().equals("1.0"))
                older = document;
            else
                newer = document;
        }
    }

    @Test
    public void createDifferentialAndDropScriptsRunOnTheConnector() throws Exception
    {
        ScriptExecutionDialog.execute(session, "palio", session.schemaGenerateConnector(null, older, "palio"));
        // The inserted row must survive the migration, and the first assertion below checks that
        // its title is still there.
        session.schemaExecute("insert into news(id, title, author) values (1, 'First', 'Ann')", "palio");
        ScriptExecutionDialog.execute(session, "palio", session.schemaGenerateConnector(older, newer, "palio"));
        assertEquals("First", session.executeSQLquery("palio", "select title, body, created from news", 1, 10).data.get(0)[0]);
        // The select names the new comments columns, so it throws unless the migration created
        // them; a count of zero shows the table starts empty.
        assertEquals(0, session.executeSQLquery("palio", "select id, news, content, rating from comments", 1, 10).allCount);
        ScriptExecutionDialog.execute(session, "palio", session.schemaGenerateConnector(newer, null, "palio"));
        // After the drop script, news must be gone, so the query has to throw OmeaException;
        // reaching fail() means the table survived.
        try
        {
            session.executeSQLquery("palio", "select * from news", 1, 10);
            fail();
        }
        catch (OmeaException e)
        {
        }
    }
}
