/*
 * Defines the "pages" pool type: a navigator presentation with a page icon, a shared page form,
 * and Swing actions that create and edit pages, jump from a page to its header or body object, and
 * store a page as the session's default page. The create actions prefill the code field by walking
 * up the chosen parent's "parent" chain into a dotted prefix, and link the new record to that
 * parent through its "type" reference. CreatePageWithObjectAction stores a new object and then a
 * page whose body refers to it, in two commits on the environment's shared local context. Actions
 * read the parent or item last passed to setParent or setItem.
 */
package solvitix.types.palio;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import solvitix.gui.actions.FormBasedAction;
import solvitix.navigator.actions.CreateOmeaByFormAction;
import solvitix.navigator.actions.EditOmeaByFormAction;
import solvitix.types.palio.extra.NavigatorElementPresentation;
import solvitix.types.util.DisplayShortCodeConfiguration;
import solvitix.util.Language;
import solvitix.util.Shared;

import palio.application.util.BOLikeContext;
import palio.application.util.DataTransfer;
import palio.application.util.Messages;

import torn.gui.form.StandardForm;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.std.SimplePool;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.queries.Queries;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.gui.selectors.Selector;
import torn.util.Property;
import torn.util.ResourceManager;
import torn.util.VetoException;

@SuppressWarnings("serial")
public class Pages extends PalioType
{
	public Pages(PalioEnvironment env)
	{
		super(env, "pages");
	}

	/**
	 * The tree flag is only passed on to the code function; the icon is always the page icon.
	 */
	@Override
	public AbstractPresentation<OmeaObjectId> createPresentation(boolean tree)
	{
		return new NavigatorElementPresentation(this, ResourceManager.getIcon("cool/page.gif"),
				DisplayShortCodeConfiguration.codeFunction(this, tree));
	}

	/**
	 * Przechodzi do obiektu nagłówka lub treści strony.
	 */
	public class GoToBodyOrHeaderAction extends AbstractAction
	{
		/**
		 * The page last passed to setItem; actionPerformed resolves it again at click time.
		 */
		private OmeaObjectId item;
		private final Selector selector;
		/**
		 * True follows the page's "header" reference, false its "body" reference.
		 */
		private final boolean header;

		/**
		 * The reference is resolved here only to set the enabled state: enabled exactly when the
		 * page has that reference; a lookup error is shown to the user and leaves the action
		 * disabled.
		 */
		public void setItem(OmeaObjectId item)
		{
			this.item = item;
			OmeaObjectId target;
			try
			{
				target = Pages.this.context().get(item).getReference(header ? "header" : "body");
			}
			catch (OmeaException e)
			{
				Messages.showErrorMessage(e);
				target = null;
			}
			setEnabled(target != null);
		}

		public GoToBodyOrHeaderAction(Selector selector, boolean header)
		{
			this.selector = selector;
			this.header = header;
			putValue(AbstractAction.SMALL_ICON, ResourceManager.getIcon("cool/objects.gif"));
		}

		/**
		 * The reference is looked up again rather than kept from setItem, so it reflects the page
		 * as it is now; a null target does nothing, and a VetoException from the selector is
		 * caught without a message, leaving the selection as it was.
		 */
		public void actionPerformed(ActionEvent e)
		{
			OmeaObjectId target;
			try
			{
				target = Pages.this.context().get(item).getReference(header ? "header" : "body");
			}
			catch (OmeaException ex)
			{
				Messages.showErrorMessage(ex);
				target = null;
			}
			if (target != null)
			{
				try
				{
					selector.setSelectedItem(target);
				}
				catch (VetoException e1)
				{
				}
			}
		}
	}

	public class CreatePageAction extends CreateOmeaByFormAction
	{
		/**
		 * Seeds the code prefix and becomes the new page's "type" reference; null gives an empty
		 * prefix and a null reference.
		 */
		private OmeaObjectId parent;

		public CreatePageAction(Component parent)
		{
			super(	Pages.this,
					parent,
					true,
					new Property(AbstractAction.SMALL_ICON, ResourceManager.getIcon("cool/page.gif")));
		}

		public void setParent(OmeaObjectId parent)
		{
			this.parent = parent;
		}

		/**
		 * Each step prepends the code and then a dot, so the root comes first. Example: parent "b"
		 * whose parent is "a": "" becomes "b." and then "a.b."; with no parent the field gets "".
		 */
		@Override
		protected boolean setupFrame(StandardForm form) throws OmeaException
		{
			OmeaObjectId type = parent;
			StringBuffer buffer = new StringBuffer(256);
			for (;type != null;)
			{
				OmeaObject object = Pages.this.context().get(type);
				buffer.insert(0, '.').insert(0, object.getAttribute("code"));
				type = object.getReference("parent");
			}
			form.setField("code", buffer.toString());
			return true;
		}

		@Override
		protected void createForm(StandardForm form)
		{
			Pages.this.createForm(form, false, false);
		}

		/**
		 * The reference is set from parent regardless of what the form holds, so the page stays
		 * under the node it was created from.
		 */
		@Override
		protected void performExtraAction(BOLikeContext context, OmeaObject object, StandardForm form) throws OmeaException
		{
			// utrzymujemy referencję. zawsze...
			object.setReference("type", parent);
		}
	}

	/**
	 * Creates a page and the object that becomes its body from one combined form.
	 */
	public class CreatePageWithObjectAction extends FormBasedAction
	{
		private OmeaObjectId parent;

		public CreatePageWithObjectAction(Component parent)
		{
			super(	Pages.this.lang("creation-with-object"),
					Pages.this.lang("creation-with-object"),
					parent,
					true,
					new Property(AbstractAction.SMALL_ICON, ResourceManager.getIcon("cool/page.gif")));
		}

		public void setParent(OmeaObjectId parent)
		{
			this.parent = parent;
		}

		/**
		 * Same dotted code prefix as CreatePageAction, plus defaults: compression on, and the
		 * object type set to jPalioClassicId only when the environment's object types contain that
		 * id; otherwise that field is left untouched.
		 */
		@Override
		protected boolean setupFrame(StandardForm form) throws OmeaException
		{
			OmeaObjectId type = parent;
			StringBuffer buffer = new StringBuffer(256);
			for (;type != null;)
			{
				OmeaObject object = Pages.this.context().get(type);
				buffer.insert(0, '.').insert(0, object.getAttribute("code"));
				type = object.getReference("parent");
			}
			form.setField("code", buffer.toString());

			form.setField("compression", Boolean.TRUE);

			if (Pages.this.environment().objectTypes.all().contains(ObjectTypes.jPalioClassicId))
				form.setField("object-type", ObjectTypes.jPalioClassicId);

			return true;
		}

		/**
		 * Name and code are added once and shared by both records; the page part skips its own
		 * name, code and body fields, since body is filled with the new object's id.
		 */
		@Override
		protected void createForm(StandardForm form)
		{
			Shared.addNameAndCodeFields(form);

			form.addBevelHeader(Pages.this.lang("creation-with-object.page-details"));
			Pages.this.createForm(form, true, false);

			form.addBevelHeader(Pages.this.lang("creation-with-object.object-details"));
			Pages.this.environment().objects.createForm(form, 0, true);
		}

		/**
		 * Both records take the same form data and the same "type" reference; the object is
		 * committed first, so the page's "body" refers to a record already stored.
		 */
		@Override
		protected void performAction(StandardForm form) throws OmeaException
		{
			BOLikeContext	context		= Pages.this.environment().sharedLocalContext();
			OmeaObjectId	storedObject	= null;

			try
			{
				OmeaObject newObject = context.newTransitoryObject(Queries.all(Pages.this.environment().objects.pool()));
				newObject.makePermanent();
				DataTransfer.exportDataToObject(newObject, form);
				newObject.setReference("type", parent);

				context.commitChanges();
				// Set only after the first commit succeeds, so the catch block knows whether a
				// stored object must be removed; if the object's own commit failed, only
				// cancelChanges runs.
				storedObject = newObject.getId();

				// utrzymujemy referencję. zawsze...
				OmeaObject newPage = context.newTransitoryObject(Queries.all(Pages.this.pool()));
				newPage.makePermanent();
				DataTransfer.exportDataToObject(newPage, form);
				newPage.setReference("type", parent);
				newPage.setReference("body", newObject.getId());

				context.commitChanges();
			}
			catch (OmeaException e)
			{
				// Dropping the pending page edits first means the following commit only turns the
				// stored object back into a transitory one.
				context.cancelChanges();
				if (storedObject != null)
				{
					// the page was not stored: its object goes too
					context.getEditable(storedObject).makeTransitory();
					context.commitChanges();
				}
				// Rethrown after cleanup so the caller still sees the failure.
				throw e;
			}
		}
	}

	/**
	 * With skipNameCodeAndBodyFields true, name, code and body are left out; mime type, header and
	 * the yes/no flags are always added. setEditable comes last so it applies to every field added
	 * above.
	 */
	public void createForm(StandardForm form, boolean skipNameCodeAndBodyFields, boolean readonly)
	{
		if (!skipNameCodeAndBodyFields)
			Shared.addNameAndCodeFields(form);

		Shared.addChoiceField(environment(), form, "mimeType", Language.getText("mime-type.title"), "mime types", false);
		form.nextLine();
		
		Shared.addChoiceField(environment(), form, "header", Language.getText("pages.header"), "objects", false);
		form.nextLine();

		if (!skipNameCodeAndBodyFields)
		{
			Shared.addChoiceField(environment(), form, "body", Language.getText("pages.body"), "objects", false);
			form.nextLine();
		}
		
		form.addYesNoField("protected", Language.getText("pages.protected"));
		form.nextLine();
		
		form.addYesNoField("noChecksum", Language.getText("pages.noChecksum"));
		form.nextLine();
		
		form.addYesNoField("binary", Language.getText("pages.binary"));
		form.nextLine();
		
		form.addYesNoField("noRefresh", Language.getText("pages.noRefresh"));
		form.nextLine();

		form.addYesNoField("langCategoryCode", Language.getText("pages.langCategoryCode"));
		form.nextLine();

		form.setEditable(!readonly);
	}

	public class EditPageAction extends EditOmeaByFormAction
	{
		public EditPageAction(Component parent)
		{
			super(Pages.this, parent, true);
		}

		@Override
		protected void createForm(StandardForm form)
		{
			Pages.this.createForm(form, false, false);
		}
	}
	
	public class SetAsDefaultPage extends AbstractAction
	{
		private OmeaObjectId item;
		
		/**
		 * Enabled only for SimplePool.Id items, because actionPerformed casts to that class and
		 * reads its key as a Long.
		 */
		public void setItem (OmeaObjectId item)
		{
			this.item = item;
			setEnabled(item instanceof SimplePool.Id);
		}
		
		public SetAsDefaultPage()
		{
			putValue(AbstractAction.SMALL_ICON, ResourceManager.getIcon("cool/pages.gif"));
		}
		
		/**
		 * The session stores the page's key; the info message is parented to the event source when
		 * that is a Component, otherwise to null, and a failure is shown as an error instead.
		 */
		public void actionPerformed(ActionEvent e)
		{
			Long defaultPageId = (Long) ((SimplePool.Id)this.item).getKey();
			try
			{
				environment().getSession().setDefaultPageId(defaultPageId);
				Messages.showInfoMessage (
						e.getSource() instanceof Component ? (Component) e.getSource() : null,
						Language.getText("pages.set-as-default-page.completed"));
			}
			catch (OmeaException ex)
			{
				Messages.showErrorMessage (ex);
			}
		}
	}
}
