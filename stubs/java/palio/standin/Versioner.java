// Stand-in for the jPALIO server's versioner: version files as zips of the exported pools' rows, made, handed out, run and dropped.
package palio.standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 *  A file holds one zip entry per exported pool: its column names, rows and (in an update) the keys of its
 *  deleted rows. The local versions' tables are in the schema PUBLIC, the source versions' in "source".
 */
public class Versioner
{
    /** The exported pools, each with the execution option that skips it. */
    private static final String[][] POOLS = { { "types", "" }, { "object-types", "" }, { "object tags", "" },
        { "objects", "" }, { "mime types", "" }, { "pages", "" }, { "media", "ignore-media" },
        { "media contents", "ignore-media" }, { "privs", "ignore-privs" }, { "pages privs", "ignore-privs" },
        { "roles", "ignore-roles" }, { "privs roles", "ignore-roles" }, { "task-groups", "ignore-tasks" },
        { "tasks", "ignore-tasks" }, { "globals", "ignore-params" } };

    /** Makes a file of the version, full or an update from diffVersion; its id. */
    public static Long create(Connection connection, Long version, Long diffVersion) throws SQLException, IOException
    {
        byte[] content = zip(connection, diffVersion);
        Long id = (Long) data(connection, "select next value for \"ids\"").get(0)[0];
        update(connection, "insert into \"files\" values (?, current_timestamp, ?, ?)", id, version, diffVersion);
        update(connection, "insert into \"file contents\" values (?, ?)", id, content);
        return id;
    }

    /** Gives each file of the seed its content, made from the instance's rows. */
    static void seed(Connection connection) throws SQLException
    {
        try
        {
            for (String schema : new String[] { "PUBLIC", "source" })
                for (Object[] file : data(connection, "select \"id\", \"diff-version\" from \"" + schema + "\".\"files\""))
                    update(connection, "insert into \"" + schema + "\".\"file contents\" values (?, ?)", file[0],
                        zip(connection, (Long) file[1]));
        }
        catch (IOException e)
        {
            throw new SQLException(e);
        }
    }

    /**
     *  Every row of the exported pools, or, after diffVersion was created, those the designer history records
     *  as created or changed, and the keys of those deleted.
     */
    static byte[] zip(Connection connection, Long diffVersion) throws SQLException, IOException
    {
        Map<String, Set<String>> changes = new HashMap<String, Set<String>>();
        String since = " from \"designer-history\" h, \"versions\" v where v.\"id\" = " + diffVersion
            + " and h.\"operationDate\" > v.\"create-date\"";
        if (diffVersion != null) // and the text of each object it records
            for (Object[] entry : data(connection, "select h.\"objectPool\", h.\"objectID\"" + since + " union select 'object tags', "
                + "cast(\"tag\" as varchar) from \"objects\" where cast(\"id\" as varchar) in (select h.\"objectID\"" + since
                + " and h.\"objectPool\" = 'objects')"))
            {
                if (!changes.containsKey(entry[0]))
                    changes.put((String) entry[0], new HashSet<String>());
                changes.get(entry[0]).add((String) entry[1]);
            }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes))
        {
            for (String[] pool : POOLS)
            {
                Set<String> keys = changes.get(pool[0]);
                if (diffVersion != null && keys == null)
                    continue;
                List<Object[]> rows = rows(connection, "select * from \"" + pool[0] + "\"");
                String[] columns = (String[]) rows.remove(0);
                if (keys != null)
                    rows.removeIf(row -> !keys.remove(key(columns, row)));
                zip.putNextEntry(new ZipEntry(pool[0]));
                ObjectOutputStream out = new ObjectOutputStream(zip);
                out.writeObject(columns);
                out.writeObject(rows);
                out.writeObject(keys == null ? new HashSet<String>() : keys);
                out.flush();
            }
        }
        return bytes.toByteArray();
    }

    /** The key of the row as the designer history gives it: the id, or "left:right" of a pair. */
    private static String key(String[] columns, Object[] row)
    {
        return columns[0].equals("id") ? String.valueOf(row[0]) : row[0] + ":" + row[1];
    }

    /** The content of a file of the schema's versions. */
    public static byte[] download(Connection connection, String schema, Long file) throws SQLException
    {
        return (byte[]) data(connection, "select \"content\" from \"" + schema + "\".\"file contents\" where \"id\" = " + file).get(0)[0];
    }

    /**
     *  Writes the file's rows into the instance and deletes the rows it deleted, leaving out the pools that the
     *  options ignore; with "delete-all", a full file first deletes the rows of its pools that it lacks.
     */
    @SuppressWarnings("unchecked")
    public static void execute(Connection connection, String schema, Long file, String[] options) throws Exception
    {
        List<String> chosen = Arrays.asList(options);
        boolean deleteAll = chosen.contains("delete-all") && data(connection, "select \"diff-version\" from \"" + schema
            + "\".\"files\" where \"id\" = " + file).get(0)[0] == null;
        Map<String, String> skips = new HashMap<String, String>();
        for (String[] pool : POOLS)
            skips.put(pool[0], pool[1]);
        connection.setAutoCommit(false);
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(download(connection, schema, file))))
        {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null;)
            {
                String table = "\"" + entry.getName() + "\"";
                if (chosen.contains(skips.get(entry.getName())))
                    continue;
                ObjectInputStream in = new ObjectInputStream(zip);
                String[] columns = (String[]) in.readObject();
                List<Object[]> rows = (List<Object[]>) in.readObject();
                if (deleteAll) // the rows that the file lacks, so that what hangs on the others stays
                {
                    int width = columns[0].equals("id") ? 1 : 2;
                    List<Object> keys = new ArrayList<Object>();
                    for (Object[] row : rows)
                        keys.addAll(Arrays.asList(row).subList(0, width));
                    update(connection, "delete from " + table + (rows.isEmpty() ? "" : " where (\"" + String.join("\", \"",
                        Arrays.asList(columns).subList(0, width)) + "\") not in (" + String.join(", ",
                        Collections.nCopies(rows.size(), width == 1 ? "?" : "(?, ?)")) + ")"), keys.toArray());
                }
                for (String key : (Set<String>) in.readObject())
                    if (columns[0].equals("id"))
                        update(connection, "delete from " + table + " where \"id\" = ?", key);
                    else
                        update(connection, "delete from " + table + " where \"" + columns[0] + "\" = ? and \"" + columns[1] + "\" = ?",
                            (Object[]) key.split(":"));
                String merge = "merge into " + table + "(\"" + String.join("\", \"", columns) + "\") values ("
                    + String.join(", ", Collections.nCopies(columns.length, "?")) + ")";
                for (Object[] row : rows)
                    update(connection, merge, row);
            }
            connection.commit();
        }
        catch (Exception e)
        {
            connection.rollback();
            throw e;
        }
        finally
        {
            connection.setAutoCommit(true);
        }
    }

    public static void drop(Connection connection, Long file) throws SQLException
    {
        update(connection, "delete from \"file contents\" where \"id\" = ?", file);
        update(connection, "delete from \"files\" where \"id\" = ?", file);
    }

    private static void update(Connection connection, String sql, Object... values) throws SQLException
    {
        try (PreparedStatement statement = connection.prepareStatement(sql))
        {
            for (int i = 0; i < values.length; i++)
                statement.setObject(i + 1, values[i]);
            statement.executeUpdate();
        }
    }

    /** The column names, then the rows of the query. */
    private static List<Object[]> rows(Connection connection, String query) throws SQLException
    {
        List<Object[]> rows = new ArrayList<Object[]>();
        try (Statement statement = connection.createStatement(); ResultSet result = statement.executeQuery(query))
        {
            String[] columns = new String[result.getMetaData().getColumnCount()];
            for (int i = 0; i < columns.length; i++)
                columns[i] = result.getMetaData().getColumnName(i + 1);
            rows.add(columns);
            while (result.next())
            {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < row.length; i++)
                    row[i] = result.getObject(i + 1);
                rows.add(row);
            }
        }
        return rows;
    }

    /** The rows of the query. */
    private static List<Object[]> data(Connection connection, String query) throws SQLException
    {
        List<Object[]> rows = rows(connection, query);
        rows.remove(0);
        return rows;
    }
}
