/*
 * Turns a DOM document into indented XML text whose DOCTYPE names the given system DTD.
 */
package solvitix.modules.schema.io;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class DocumentManager
{
    /**
     *  The text of an XML document, declaring the given DTD.
     */
    public static String extractDocument(Document document, String systemDtd) throws TransformerException, IOException
    {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, systemDtd);

        StringWriter writer = new StringWriter();
        // The whole document goes into an in-memory writer. The IOException is declared because
        // StringWriter.close declares it, though closing a StringWriter has no effect on its text.
        transformer.transform(new DOMSource(document), new StreamResult(writer));
        writer.close();
        return writer.toString();
    }
}
