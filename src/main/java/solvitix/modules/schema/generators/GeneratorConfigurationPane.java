/*
 * Holds one vendor's script generator name and the form pane of its options. Subclass constructors
 * call addText and addCheck to build both the form and the option maps. getParams then reads the
 * current values back as strings keyed by option name.
 */
package solvitix.modules.schema.generators;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import solvitix.util.Language;

/**
 *  A vendor's script generator and the pane of its options.
 */
public abstract class GeneratorConfigurationPane
{
    private final String name;
    /**
     * Columns: label, a 4dlu gap, then an 80dlu field.
     */
    private final DefaultFormBuilder pane = new DefaultFormBuilder(new FormLayout("p, 4dlu, 80dlu"));
    private final Map<String, JTextField> texts = new HashMap<String, JTextField>();
    private final Map<String, JCheckBox> checks = new HashMap<String, JCheckBox>();

    public GeneratorConfigurationPane(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public boolean validateFields()
    {
        return true;
    }

    /** A text option of the generator. */
    protected void addText(String option)
    {
        texts.put(option, new JTextField());
        // The label text comes from the key "schema.generator." plus the option name, for example
        // "schema.generator.tablespace".
        pane.append(Language.getText("schema.generator." + option), texts.get(option));
    }

    /** A yes/no option of the generator. */
    protected void addCheck(String option)
    {
        checks.put(option, new JCheckBox(Language.getText("schema.generator." + option)));
        // The checkbox carries its own label, so it spans all three columns.
        pane.append(checks.get(option), 3);
    }

    /**
     * Text values are trimmed and checkbox values become "true" or "false". Example: Oracle with
     * tablespace " USERS " and cascade ticked gives {tablespace=USERS, cascade=true}. Checks are
     * written after texts, so an option name used by both reports the checkbox value.
     */
    public Map<String, String> getParams()
    {
        Map<String, String> params = new HashMap<String, String>();
        for (Map.Entry<String, JTextField> text : texts.entrySet())
            params.put(text.getKey(), text.getValue().getText().trim());
        for (Map.Entry<String, JCheckBox> check : checks.entrySet())
            params.put(check.getKey(), String.valueOf(check.getValue().isSelected()));
        return params;
    }

    public Component getPane()
    {
        return pane.getPanel();
    }

    /**
     * The vendor name is the text shown wherever the pane is rendered through toString.
     */
    public String toString()
    {
        return name;
    }
}
