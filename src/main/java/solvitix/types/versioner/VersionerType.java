package solvitix.types.versioner;

import solvitix.util.Language;

import palio.application.session.OmeaType;

/**
 *  An object type (pool) of a versioner environment.
 */
public abstract class VersionerType extends OmeaType
{
    public VersionerType(VersionerEnvironment environment, String type)
    {
        super(environment, type);
    }

    @Override
    public VersionerEnvironment environment()
    {
        return (VersionerEnvironment) super.environment();
    }

    /** The language text <code>&lt;type&gt;.&lt;key&gt;</code>. */
    public String lang(String key)
    {
        return Language.getText(type() + "." + key);
    }
}
