// Stand-in for the maker's palio.application.gui library: form fields together with their usual validators.
package palio.application.gui;

import java.awt.Component;

import javax.swing.ListModel;

import torn.gui.form.FieldValidators;
import torn.gui.form.StandardForm;

public class FormUtils
{
    /** A text field; required when notNull, of at most maxChars characters. */
    public static void addStringField(StandardForm form, String fieldId, String label, boolean notNull, int maxChars)
    {
        form.addStringField(fieldId, label, 2);
        validate(form, fieldId, notNull, maxChars);
    }

    /** A text area; required when notNull, of at most maxChars characters. */
    public static void addTextAreaField(StandardForm form, String fieldId, String label, boolean notNull, int maxChars)
    {
        form.addTextAreaField(fieldId, label, 4, 0);
        validate(form, fieldId, notNull, maxChars);
    }

    private static void validate(StandardForm form, String fieldId, boolean notNull, int maxChars)
    {
        if (notNull)
            form.addFieldValidator(fieldId, FieldValidators.notNull());
        form.addFieldValidator(fieldId, FieldValidators.maxChars(maxChars));
    }

    /** A field choosing one of the list's objects, with a button beside it (e.g. "...") when it is not null. */
    public static void addChoiceField(StandardForm form, String fieldId, String label, boolean notNull,
                                      ListModel listModel, Component button)
    {
        form.addChoiceField(fieldId, label, listModel, button);
        if (notNull)
            form.addFieldValidator(fieldId, FieldValidators.notNull());
    }
}
