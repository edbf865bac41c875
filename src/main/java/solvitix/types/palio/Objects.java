package solvitix.types.palio;

import solvitix.types.palio.extra.NavigatorElementPresentation;
import solvitix.types.util.DisplayShortCodeConfiguration;
import solvitix.util.Language;
import solvitix.util.Shared;

import palio.application.util.CommonsLanguage;

import torn.gui.form.FieldValidators;
import torn.gui.form.StandardForm;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.util.ResourceManager;

public class Objects extends PalioType
{
    public Objects(PalioEnvironment env)
    {
        super(env, "objects");
    }

    @Override
    public AbstractPresentation<OmeaObjectId> createPresentation(boolean tree)
    {
        return new NavigatorElementPresentation(this, ResourceManager.getIcon("cool/objects.gif"),
                DisplayShortCodeConfiguration.codeFunction(this, tree));
    }

    /**
     *  Adds the fields of an object to a form.
     *
     *  @param descriptionRows  the rows of the description field, none when 0
     *  @param skipNameAndCode  whether the form has its name and code fields already
     */
    public void createForm(StandardForm form, int descriptionRows, boolean skipNameAndCode)
    {
        if (!skipNameAndCode)
            Shared.addNameAndCodeFields(form);
        environment().objectTypes.addChoiceField(form, "object-type", Language.getText("objects.object-type"));
        form.nextLine();
        if (descriptionRows > 0)
        {
            form.addTextAreaField("description", CommonsLanguage.getText("generics.description"), descriptionRows, 1152);
            form.nextLine();
            form.addFieldValidator("description", FieldValidators.maxChars(1000));
        }
        form.addYesNoField("compression", Language.getText("objects.compression"));
        form.nextLine();
    }

    /** Adds the choice of the object's compatibility mode to a form. */
    public void addCompatibilityField(StandardForm form, String fieldId)
    {
        form.addYesNoField(fieldId, Language.getText("objects.compatible"));
    }
}
