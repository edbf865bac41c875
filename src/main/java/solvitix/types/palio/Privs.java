/*
 * Defines the "privs" pool type: a navigator presentation with a key icon, and create and edit
 * actions that both build their form through createForm. Before the create form opens, the code
 * field is prefilled from the chosen parent's "parent" chain as a dotted prefix, and the new
 * record's "type" reference is set to that parent when it is created.
 */
package solvitix.types.palio;

import java.awt.Component;

import javax.swing.AbstractAction;

import solvitix.navigator.actions.CreateOmeaByFormAction;
import solvitix.navigator.actions.EditOmeaByFormAction;
import solvitix.types.palio.extra.NavigatorElementPresentation;
import solvitix.types.util.DisplayShortCodeConfiguration;
import solvitix.util.Language;
import solvitix.util.Shared;

import palio.application.util.BOLikeContext;
import palio.application.util.CommonsLanguage;

import torn.gui.form.FieldValidators;
import torn.gui.form.StandardForm;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.util.Property;
import torn.util.ResourceManager;

@SuppressWarnings("serial")
public class Privs extends PalioType
{
	public Privs(PalioEnvironment environment)
	{
		super(environment, "privs");
	}

	@Override
	public AbstractPresentation<OmeaObjectId> createPresentation(boolean tree)
	{
		return new NavigatorElementPresentation(this, ResourceManager.getIcon("cool/key.gif"),
				DisplayShortCodeConfiguration.codeFunction(this, tree));
	}

	public class CreatePrivAction extends CreateOmeaByFormAction
	{
		/**
		 * Set through setParent before the action runs; null gives an empty code prefix and a null
		 * "type" reference.
		 */
		private OmeaObjectId parent;

		public CreatePrivAction(Component parent)
		{
			super(	Privs.this,
					parent,
					false,
					new Property(AbstractAction.SMALL_ICON, ResourceManager.getIcon("cool/key.gif")));
		}

		public void setParent(OmeaObjectId parent)
		{
			this.parent = parent;
		}

		/**
		 * Prepends each ancestor's code and a dot while walking up "parent" references. Example:
		 * parent "y" under "x" gives "y." and then "x.y."; no parent gives "".
		 */
		@Override
		protected boolean setupFrame(StandardForm form) throws OmeaException
		{
			OmeaObjectId type = parent;
			StringBuffer buffer = new StringBuffer(256);
			for (;type != null;)
			{
				OmeaObject object = Privs.this.context().get(type);
				buffer.insert(0, '.').insert(0, object.getAttribute("code"));
				type = object.getReference("parent");
			}
			form.setField("code", buffer.toString());
			return true;
		}

		@Override
		protected void createForm(StandardForm form)
		{
			Privs.this.createForm(form, false, false);
		}

		/**
		 * Sets "type" from parent regardless of the form's contents.
		 */
		@Override
		protected void performExtraAction(BOLikeContext context, OmeaObject object, StandardForm form) throws OmeaException
		{
			// utrzymujemy referencję. zawsze...
			object.setReference("type", parent);
		}
	}

	public class EditPrivAction extends EditOmeaByFormAction
	{
		public EditPrivAction(Component parent)
		{
			super(Privs.this, parent, false);
		}

		@Override
		protected void createForm(StandardForm form)
		{
			Privs.this.createForm(form, false, false);
		}
	}

	/**
	 * The type choice field appears only when directory is true; both actions here pass false, so
	 * their forms hold name, code and description.
	 */
	public void createForm(StandardForm form, boolean directory, boolean readonly)
	{
		if (directory)
			environment().types.addChoiceField(form, "type", Language.getText("types.single"), true, readonly);

		Shared.addNameAndCodeFields(form);

		form.addTextAreaField("description", CommonsLanguage.getText("generics.description"), 6, 1168);

		form.addBevelSeparator();
		// The validator caps the description at 1000 characters.
		form.addFieldValidator("description", FieldValidators.maxChars(1000));

		form.setEditable(!readonly);
	}
}
