package solvitix.modules.schema.generators;

/**
 *  The DB2 script generator and its options.
 */
public class DB2GeneratorConfigurationPane extends GeneratorConfigurationPane
{
    public DB2GeneratorConfigurationPane()
    {
        super("DB2");
        addText("tablespace");
    }
}
