package solvitix.types.palio;

import solvitix.util.Language;

import palio.application.session.OmeaType;

/**
 *  An object type (pool) of a session's jPALIO instance.
 */
public abstract class PalioType extends OmeaType
{
    public PalioType(PalioEnvironment environment, String type)
    {
        super(environment, type);
    }

    @Override
    public PalioEnvironment environment()
    {
        return (PalioEnvironment) super.environment();
    }

    /** The language text <code>&lt;type&gt;.&lt;key&gt;</code>. */
    public String lang(String key)
    {
        return Language.getText(type() + "." + key);
    }
}
