package solvitix.modules.schema.generators;

/**
 *  A vendor's script generator without options.
 */
public class SimpleGeneratorConfigurationPane extends GeneratorConfigurationPane
{
    public SimpleGeneratorConfigurationPane(String name)
    {
        super(name);
    }
}
