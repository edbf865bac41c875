package solvitix.modules.schema.generators;

/**
 *  The DB2 script generator and its options.
 */
public class DB2GeneratorConfigurationPane extends GeneratorConfigurationPane
{
    public DB2GeneratorConfigurationPane()
    {
        // pending: Database schemas and script generation
        super("DB2");
    }
}
