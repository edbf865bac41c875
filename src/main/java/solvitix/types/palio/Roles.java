/*
 * Defines the "roles" pool type with a matrix presentation and a separate form. Each role shows a
 * fixed roles icon, its Long key as text for the title, its name as info and its description as
 * hint. createForm builds a fresh form with a name field limited to 100 characters and a
 * description area limited to 500.
 */
package solvitix.types.palio;

import palio.application.gui.FormUtils;
import palio.application.util.CommonsLanguage;

import torn.gui.form.FlowFormLayout;
import torn.gui.form.Form;
import torn.gui.form.StandardForm;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.gui.functions.Functions;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.gui.models.presentation.MatrixPresentation;
import torn.util.ResourceManager;

@SuppressWarnings("serial")
public class Roles extends PalioType
{
	public Roles(PalioEnvironment env)
	{
		super(env, "roles");
	}

	@Override
	public AbstractPresentation<OmeaObjectId> createPresentation(boolean tree)
	{
		MatrixPresentation<OmeaObjectId> content = new MatrixPresentation<OmeaObjectId>(space());
		content.setIcon(Functions.fixed(ResourceManager.getIcon("cool/roles.gif")));
		content.setTitle(Functions.toString(key(Long.class)));
		content.setInfo(attribute("name", String.class));
		content.setHint(attribute("description", String.class));
		return content;
	}

	/** The form of a role: its name and description. */
	public Form createForm()
	{
		StandardForm form = new StandardForm(new FlowFormLayout());
		FormUtils.addStringField(form, "name", CommonsLanguage.getText("generics.name"), true, 100);
		form.nextLine();
		FormUtils.addTextAreaField(form, "description", CommonsLanguage.getText("generics.description"), false, 500);
		return form;
	}
}
