package solvitix.modules.schema.generators;

/**
 *  The Oracle script generator and its options.
 */
public class OracleGeneratorConfigurationPane extends GeneratorConfigurationPane
{
    public OracleGeneratorConfigurationPane()
    {
        super("Oracle");
        addText("tablespace");
        addCheck("cascade");
    }
}
