// Stand-in for the maker's palio.application.gui library: form fields together with their usual validators.
package palio.application.gui;

import java.awt.Component;

import javax.swing.ListModel;

import torn.gui.form.StandardForm;

public class FormUtils
{
    /** A text field; required when notNull, of at most maxChars characters. */
    public static void addStringField(StandardForm form, String fieldId, String label, boolean notNull, int maxChars)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    /** A text area; required when notNull, of at most maxChars characters. */
    public static void addTextAreaField(StandardForm form, String fieldId, String label, boolean notNull, int maxChars)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }

    /** A field choosing one of the list's objects, with a button beside it (e.g. "...") when it is not null. */
    public static void addChoiceField(StandardForm form, String fieldId, String label, boolean notNull,
                                      ListModel listModel, Component button)
    {
        // pending: Parameters, roles, tasks and designer users modules
    }
}
