// Stand-in for the maker's torn.prefs library: reads the definition of the preferences tree from an XML document, writes and reads the user's values.
package torn.prefs;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import torn.util.FileFormatException;

/**
 *  The document: nested &lt;node name=".."&gt; elements under the root, each with
 *  &lt;key name=".." type="boolean|int|string|color" value=".."/&gt; elements.
 */
public class PreferencesExchanger
{
    private static final PreferencesExchanger globalInstance = new PreferencesExchanger();

    public static PreferencesExchanger getGlobalInstance()
    {
        return globalInstance;
    }

    /** Parts of the document that are not understood are skipped, lenient or not. */
    public void setLenient(boolean lenient)
    {
    }

    public NodeDescription loadPreferencesMetaData(InputStream in) throws IOException, FileFormatException
    {
        try {
            return readNode(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
        }
        catch (IOException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new FileFormatException("Not a preferences document", ex);
        }
    }

    private NodeDescription readNode(Element element)
    {
        NodeDescription node = new NodeDescription(element.getAttribute("name"));
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element))
                continue;
            Element e = (Element) n;
            Object value = null;
            if (e.getTagName().equals("node"))
                node.children.add(readNode(e));
            else if (e.getTagName().equals("key") && (value = parse(e.getAttribute("type"), e.getAttribute("value"))) != null)
                node.values.put(e.getAttribute("name"), value);
        }
        return node;
    }

    private static Object parse(String type, String text)
    {
        if (type.equals("boolean"))
            return Boolean.valueOf(text);
        if (type.equals("int"))
            return Integer.valueOf(text);
        if (type.equals("string"))
            return text;
        if (type.equals("color"))
            return Color.decode(text);
        return null;
    }

    /**
     *  Writes the values of the node and its descendants that were changed and differ from their defaults.
     */
    public void exportPreferences(Preferences node, OutputStream out) throws IOException
    {
        Writer writer = new OutputStreamWriter(out, "UTF-8");
        writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<preferences>\n");
        writeNode(node, writer);
        writer.write("</preferences>\n");
        writer.flush();
    }

    private static void writeNode(Preferences node, Writer writer) throws IOException
    {
        for (Map.Entry<String, Object> entry : node.values.entrySet()) {
            Object value = entry.getValue();
            if (node.getMetaData() != null && value.equals(node.getMetaData().values.get(entry.getKey())))
                continue;
            String type = value instanceof Boolean ? "boolean" : value instanceof Integer ? "int"
                : value instanceof Color ? "color" : "string";
            String text = value instanceof Color ? String.format("#%06x", ((Color) value).getRGB() & 0xffffff)
                : value.toString();
            writer.write("<key name=\"" + escape(entry.getKey()) + "\" type=\"" + type + "\" value=\"" + escape(text) + "\"/>\n");
        }
        for (Map.Entry<String, Preferences> child : node.children.entrySet()) {
            if (!child.getValue().getModificationState())
                continue;
            writer.write("<node name=\"" + escape(child.getKey()) + "\">\n");
            writeNode(child.getValue(), writer);
            writer.write("</node>\n");
        }
    }

    private static String escape(String text)
    {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /**
     *  Puts the values that the document (as written by exportPreferences) holds into the node and its descendants.
     */
    public void importPreferences(Preferences node, InputStream in) throws IOException, FileFormatException
    {
        importNode(node, loadPreferencesMetaData(in));
    }

    private static void importNode(Preferences node, NodeDescription values)
    {
        for (Map.Entry<String, Object> entry : values.values.entrySet())
            node.put(entry.getKey(), entry.getValue());
        for (NodeDescription child : values.children)
            importNode(node.node(child.name), child);
    }
}
