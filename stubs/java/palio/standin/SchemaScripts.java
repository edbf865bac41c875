// Stand-in for the jPALIO server's script generation: the SQL script from one GenericDatabase document to another, in a vendor's dialect.
package palio.standin;

import java.io.StringReader;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import torn.omea.framework.errors.OmeaException;

public class SchemaScripts
{
    private static final String[] VENDORS = { "Oracle", "DB2", "PostgreSQL", "MSSQL", "HSQLDB" };

    /** Start of a database product name, and the vendor whose dialect the database takes. */
    private static final String[] PRODUCTS = { "Oracle", "Oracle", "DB2", "DB2", "PostgreSQL", "PostgreSQL",
        "Microsoft", "MSSQL", "HSQL", "HSQLDB", "H2", "HSQLDB" };

    /** A generic column type's name for each vendor; {0} is the column's size, {1} its scale. */
    private static final Map<String, String[]> TYPES = new HashMap<String, String[]>();
    static
    {
        TYPES.put("integer", new String[] { "NUMBER(10)", "INTEGER", "INTEGER", "INT", "INTEGER" });
        TYPES.put("bigint", new String[] { "NUMBER(19)", "BIGINT", "BIGINT", "BIGINT", "BIGINT" });
        TYPES.put("decimal", new String[] { "NUMBER({0},{1})", "DECIMAL({0},{1})", "NUMERIC({0},{1})", "DECIMAL({0},{1})", "DECIMAL({0},{1})" });
        TYPES.put("varchar", new String[] { "VARCHAR2({0})", "VARCHAR({0})", "VARCHAR({0})", "NVARCHAR({0})", "VARCHAR({0})" });
        TYPES.put("text", new String[] { "CLOB", "CLOB", "TEXT", "NVARCHAR(MAX)", "CLOB" });
        TYPES.put("boolean", new String[] { "NUMBER(1)", "SMALLINT", "BOOLEAN", "BIT", "BOOLEAN" });
        TYPES.put("timestamp", new String[] { "TIMESTAMP", "TIMESTAMP", "TIMESTAMP", "DATETIME2", "TIMESTAMP" });
    }

    /** ALTER TABLE clauses of each vendor: adding a column ({0} its definition), changing a column's type ({0} name, {1} type). */
    private static final String[] ADD = { "ADD ({0})", "ADD COLUMN {0}", "ADD COLUMN {0}", "ADD {0}", "ADD COLUMN {0}" };
    private static final String[] CHANGE = { "MODIFY ({0} {1})", "ALTER COLUMN {0} SET DATA TYPE {1}", "ALTER COLUMN {0} TYPE {1}",
        "ALTER COLUMN {0} {1}", "ALTER COLUMN {0} SET DATA TYPE {1}" };
    /** The tablespace clause of CREATE TABLE ({0} the tablespace option). */
    private static final String[] SPACE = { " TABLESPACE {0}", " IN {0}", " TABLESPACE {0}", " ON {0}", "" };

    /** The vendor whose dialect a database of the product takes. */
    public static String vendorOf(String product)
    {
        for (int i = 0; i < PRODUCTS.length; i += 2)
            if (product.startsWith(PRODUCTS[i]))
                return PRODUCTS[i + 1];
        throw new IllegalArgumentException(product);
    }

    /**
     *  The script turning the tables of document from (null: none) into those of document to (null: none), for the vendor;
     *  options: tablespace (of created tables), cascade ("true": drop tables with their constraints).
     */
    public static String generate(String from, String to, String vendor, Map<String, String> options) throws OmeaException
    {
        int v = Arrays.asList(VENDORS).indexOf(vendor);
        Map<String, Map<String, Element>> before = tables(from);
        Map<String, Map<String, Element>> after = tables(to);
        StringBuilder script = new StringBuilder();
        for (String table : before.keySet())
            if (!after.containsKey(table))
                script.append("DROP TABLE ").append(table).append("true".equals(options.get("cascade")) ? " CASCADE CONSTRAINTS" : "").append(";\n");
        for (Map.Entry<String, Map<String, Element>> table : after.entrySet())
        {
            Map<String, Element> old = before.get(table.getKey());
            String alter = "ALTER TABLE " + table.getKey() + " ";
            if (old == null)
            {
                String key = "", separator = "\n  ";
                script.append("CREATE TABLE ").append(table.getKey()).append(" (");
                for (Element column : table.getValue().values())
                {
                    script.append(separator).append(definition(column, v));
                    separator = ",\n  ";
                    if (column.getAttribute("key").equals("true"))
                        key += (key.isEmpty() ? "" : ", ") + column.getAttribute("name");
                }
                script.append(key.isEmpty() ? "" : ",\n  PRIMARY KEY (" + key + ")").append("\n)");
                String space = options.get("tablespace");
                script.append(space == null || space.isEmpty() ? "" : MessageFormat.format(SPACE[v], space)).append(";\n");
                continue;
            }
            for (String column : old.keySet())
                if (!table.getValue().containsKey(column))
                    script.append(alter).append("DROP COLUMN ").append(column).append(";\n");
            for (Map.Entry<String, Element> column : table.getValue().entrySet())
            {
                Element was = old.get(column.getKey());
                if (was == null)
                    script.append(alter).append(MessageFormat.format(ADD[v], definition(column.getValue(), v))).append(";\n");
                else if (!type(was, v).equals(type(column.getValue(), v)))
                    script.append(alter).append(MessageFormat.format(CHANGE[v], column.getKey(), type(column.getValue(), v))).append(";\n");
            }
        }
        return script.toString();
    }

    private static String type(Element column, int vendor)
    {
        return MessageFormat.format(TYPES.get(column.getAttribute("type"))[vendor], column.getAttribute("size"), column.getAttribute("scale"));
    }

    private static String definition(Element column, int vendor)
    {
        boolean notNull = column.getAttribute("key").equals("true") || column.getAttribute("nullable").equals("false");
        return column.getAttribute("name") + " " + type(column, vendor) + (notNull ? " NOT NULL" : "");
    }

    /** Each table of the document by name, with its columns by name, in the document's order. */
    private static Map<String, Map<String, Element>> tables(String document) throws OmeaException
    {
        Map<String, Map<String, Element>> tables = new LinkedHashMap<String, Map<String, Element>>();
        if (document == null)
            return tables;
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            NodeList list = factory.newDocumentBuilder().parse(new InputSource(new StringReader(document))).getElementsByTagName("table");
            for (int i = 0; i < list.getLength(); i++)
            {
                Map<String, Element> columns = new LinkedHashMap<String, Element>();
                NodeList columnList = ((Element) list.item(i)).getElementsByTagName("column");
                for (int j = 0; j < columnList.getLength(); j++)
                    columns.put(((Element) columnList.item(j)).getAttribute("name"), (Element) columnList.item(j));
                tables.put(((Element) list.item(i)).getAttribute("name"), columns);
            }
            return tables;
        }
        catch (Exception e)
        {
            throw new OmeaException(e.getMessage(), e);
        }
    }
}
