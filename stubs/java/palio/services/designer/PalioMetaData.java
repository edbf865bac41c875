// Stand-in for the maker's jPALIO designer service metadata: the pools of an instance with their keys, attributes and references.
package palio.services.designer;

import java.util.HashMap;
import java.util.Map;

import torn.omea.framework.core.OmeaPool;
import torn.omea.framework.core.std.PairPool;
import torn.omea.framework.core.std.SimplePool;

public class PalioMetaData
{
    private static final PalioMetaData instance = new PalioMetaData();

    private final Map<String, OmeaPool> pools = new HashMap<String, OmeaPool>();

    private final SimplePool types = simple("types", "code", "name");
    private final SimplePool objectTypes = simple("object-types", "name");
    private final SimplePool objects = simple("objects", "code", "name", "description", "compression",
        "compatible", "created", "lastUpdated");
    private final SimplePool objectTags = simple("object tags", "content");
    private final SimplePool media = simple("media", "code", "name", "description");
    private final SimplePool pages = simple("pages", "code", "name", "protected", "noChecksum", "binary",
        "noRefresh", "langCategoryCode", "created", "lastUpdated");
    private final SimplePool privs = simple("privs", "code", "name", "description");
    private final SimplePool roles = simple("roles", "name", "description");
    private final SimplePool mimeTypes = simple("mime types", "name", "value");
    private final SimplePool tasks = simple("tasks", "name");
    private final SimplePool taskGroups = simple("task-groups", "name");
    private final SimplePool patches = simple("patches", "name");
    private final SimplePool designerUsers = simple("designer-users", "login", "firstName", "lastName");
    private final SimplePool designerRoles = simple("designer-roles", "systemId");
    private final SimplePool designerHistory = simple("designer-history", "operationDate", "operationType",
        "objectPool", "objectID");
    private final SimplePool versions = simple("versions", "name", "description", "create-date");
    private final SimplePool files = simple("files", "create-date");

    private PalioMetaData()
    {
        simple("media contents");
        add(new SimplePool("globals", String.class, "value", "default_value", "description"));
        types.addReference("parent", types);
        objects.addReference("object-type", objectTypes);
        objects.addReference("type", types);
        objects.addReference("tag", objectTags);
        pages.addReference("mimeType", mimeTypes);
        pages.addReference("header", objects);
        pages.addReference("body", objects);
        pages.addReference("type", types);
        privs.addReference("type", types);
        add(new PairPool("pages privs", "page", pages, "priv", privs));
        add(new PairPool("privs roles", "priv", privs, "role", roles));
        tasks.addReference("object", objects);
        tasks.addReference("group", taskGroups);
        designerRoles.addReference("user", designerUsers);
        designerHistory.addReference("patch", patches);
        designerHistory.addReference("user", designerUsers);
        versions.addReference("parent", versions);
        files.addReference("version", versions);
        files.addReference("diff-version", versions);
    }

    private SimplePool simple(String id, String... attributes)
    {
        return add(new SimplePool(id, Long.class, attributes));
    }

    private <P extends OmeaPool> P add(P pool)
    {
        pools.put(pool.getId(), pool);
        return pool;
    }

    public static PalioMetaData getInstance()
    {
        return instance;
    }

    public OmeaPool getPool(String id)
    {
        return pools.get(id);
    }

    public static SimplePool types()
    {
        return instance.types;
    }

    public static SimplePool objectTypes()
    {
        return instance.objectTypes;
    }

    public static SimplePool objects()
    {
        return instance.objects;
    }

    public static SimplePool media()
    {
        return instance.media;
    }

    public static SimplePool pages()
    {
        return instance.pages;
    }

    public static SimplePool tasks()
    {
        return instance.tasks;
    }

    public static SimplePool designerHistory()
    {
        return instance.designerHistory;
    }
}
