package solvitix.modules.schema.generators;

/**
 *  The Oracle script generator and its options.
 */
public class OracleGeneratorConfigurationPane extends GeneratorConfigurationPane
{
    public OracleGeneratorConfigurationPane()
    {
        // pending: Database schemas and script generation
        super("Oracle");
    }
}
