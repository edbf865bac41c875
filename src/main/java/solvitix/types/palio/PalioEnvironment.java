/*
 * Holds one instance of each pool type of a palio service and a few derived models over them,
 * which the table columns use. Each model accessor builds its model on the first call and returns
 * that same instance afterwards: the set of objects used as page bodies, unique indexes of objects
 * and of pages by code, and the set of objects that tasks refer to. putTableColumns adds columns
 * chosen by the pool id of the given type; for objects, the flag column draws on the page-body and
 * task-object sets. The type fields are created after the superclass constructor, each with this
 * environment.
 */
package solvitix.types.palio;

import javax.swing.Icon;

import solvitix.modules.projects.DesignerHistory;
import solvitix.modules.projects.Patches;
import solvitix.modules.tasks.Tasks;
import solvitix.project.Session;

import palio.application.session.OmeaEnvironment;
import palio.application.session.OmeaType;
import palio.services.designer.PalioMetaData;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.models.DefaultContentModel;
import torn.omea.framework.models.OmeaObjectSetModel;
import torn.omea.gui.functions.AffinityFeature;
import torn.omea.gui.functions.ChoiceFunction;
import torn.omea.gui.functions.Functions;
import torn.omea.gui.functions.StaticFunction;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ResultUnavailableException;
import torn.omea.gui.models.Spaces;
import torn.omea.gui.models.UniqueIndex;
import torn.omea.gui.models.sets.AccessedSetModel;
import torn.omea.gui.models.sets.AccessedSetModel2;
import torn.omea.gui.models.sets.ObjectSetModel;
import torn.util.ResourceManager;

@SuppressWarnings("serial")
public class PalioEnvironment extends OmeaEnvironment<PalioType, Session>
{
	/**
	 * Metadata comes from the PalioMetaData singleton; the service name and session are handed on
	 * as given.
	 */
	public PalioEnvironment(String service, Session session)
	{
		super(PalioMetaData.getInstance(), service, session);
	}

	/**
	 * Zbiór obiektów stanowiących zawartość pages.body.<br><br>
	 *
	 *   [references]<br>
	 *   body -> objects.id<br><br>
	 *
	 */
	private ObjectSetModel<OmeaObjectId> pageBodies = null;

	/**
	 * Zbiór obiektów stanowiących zawartość pages.body.
	 */
	public ObjectSetModel<OmeaObjectId> pageBodies()
	{
		// Built from the "body" reference of every page, so the set follows pages.all().
		if (pageBodies == null)
			pageBodies = new AccessedSetModel<OmeaObjectId, OmeaObjectId>(pages.all(), pages.reference("body"));

		return pageBodies;
	}

	/**
	 * Indeks obiektów (pool "objects") wg atrybutu <b>code</b>.
	 */
	private UniqueIndex<OmeaObjectId, String> codeToObject = null;

	/**
	 * Indeks obiektów (pool "objects") wg atrybutu <b>code</b>.
	 */
	public UniqueIndex<OmeaObjectId, String> codeToObject()
	{
		// Keys are read as the String "code" attribute over objects.all().
		if (codeToObject == null)
			codeToObject = new UniqueIndex<OmeaObjectId, String>(objects.all(), objects.attribute("code", String.class));

		return codeToObject;
	}

	/**
	 * Indeks stron (pool "pages") wg atrybutu <b>code</b>.
	 */
	private UniqueIndex<OmeaObjectId, String> codeToPage = null;

	/**
	 * Built on first call from the String "code" attribute of all pages, then reused.
	 */
	public UniqueIndex<OmeaObjectId, String> codeToPage()
	{
		if (codeToPage == null)
			codeToPage = new UniqueIndex<OmeaObjectId, String>(pages.all(), pages.attribute("code", String.class));

		return codeToPage;
	}

	/**
	 * Cache for taskObjects(); null until its first call.
	 */
	private OmeaObjectSetModel taskObjects = null;
	
	/**
	 * Zbior obiektow do ktorych odwoluja sie zadania.
	 */
	public OmeaObjectSetModel taskObjects()
	{
		// Collects what the "object" reference of every task points to.
		if (taskObjects == null)
			taskObjects = new AccessedSetModel2(tasks.all(), "object");
		
		return taskObjects;
	}

	/**
	 * Fixed icons.
	 */
	public static final ObjectFunctionModel<OmeaObjectId, Icon> icon_folder		= Functions.fixed(ResourceManager.getIcon("small/folder.gif"));
	public static final ObjectFunctionModel<OmeaObjectId, Icon> icon_folder_teal	= Functions.fixed(ResourceManager.getIcon("small/folder-teal.gif"));
	public static final ObjectFunctionModel<OmeaObjectId, Icon> icon_task		= Functions.fixed(ResourceManager.getIcon("cool/tasks.gif"));
	public static final ObjectFunctionModel<OmeaObjectId, Icon> icon_key		= Functions.fixed(ResourceManager.getIcon("cool/key.gif"));
	public static final ObjectFunctionModel<OmeaObjectId, Icon> icon_page		= Functions.fixed(ResourceManager.getIcon("cool/page.gif"));
	/**
	 * Produces a null icon, so rows that match no case show no icon.
	 */
	public static final ObjectFunctionModel<OmeaObjectId, Icon> icon_empty		= Functions.fixedNull(Icon.class);

	/**
	 * A pool that matches none of the ids gets only the code column, and only if it has a "code"
	 * attribute.
	 */
	public void putTableColumns(final DefaultContentModel<OmeaObjectId> content, final OmeaType type)
	{
		if (type.pool().getId().equals("objects"))
		{
			content.add("object-type", type.reference("object-type"));

			// The icon is derived from the row's "object-type" column, which is added just above.
			content.add("icon", new StaticFunction<OmeaObjectId, Object>(type.space(), Spaces.javaClass(Icon.class))
			{
				public Object getResult(OmeaObjectId object) throws ResultUnavailableException
				{
					return ObjectTypes.getIconForType((OmeaObjectId) content.getContent(object, "object-type"));
				}
			});

			// Nested choice: page icon if the object is some page's body, else task icon if a task
			// refers to it, else no icon; an object that is both shows the page icon.
			content.add(
				"flag",
				new ChoiceFunction<OmeaObjectId, Icon>(new AffinityFeature<OmeaObjectId>(pageBodies()), icon_page, new ChoiceFunction<OmeaObjectId, Icon>(new AffinityFeature<OmeaObjectId>(taskObjects()), icon_task, icon_empty)));

		}

		if (type.pool().getId().equals("pages"))
		{
			content.add("isProtected", type.attribute("protected"));

			// Key icon for pages whose "protected" attribute is true, none otherwise.
			content.add("icon", new ChoiceFunction<OmeaObjectId, Icon>(type.attribute("protected", Boolean.class), icon_key, icon_empty));
		}

		if (type.pool().getId().equals("privs"))
		{
			content.add("icon", icon_key);
		}

		// Applies to every pool with a "code" attribute, after any columns added for its own id.
		if (type.pool().isAttribute("code"))
			content.add("code", type.attribute("code"));
	}

	/**
	 * Created in declaration order, each receiving this environment.
	 */
	public final Pages pages = new Pages(this);

	public final Objects objects = new Objects(this);

	public final Media media = new Media(this);

	public final Types types = new Types(this);

	public final ObjectTypes objectTypes = new ObjectTypes(this);

	public final TaskGroups taskGroups = new TaskGroups(this);

	public final Tasks tasks = new Tasks(this);

	public final Privs privs = new Privs(this);

	public final Roles roles = new Roles(this);

	public final Globals globals = new Globals(this);

	public final Patches patches = new Patches(this);

	public final MimeTypes mimeTypes = new MimeTypes(this);

	public final DesignerUsers designerUsers = new DesignerUsers(this);

	public final DesignerUserRoles designerRoles = new DesignerUserRoles(this);

	/**
	 * Projektowa historia.
	 */
	public final DesignerHistory history = new DesignerHistory(this);
}
