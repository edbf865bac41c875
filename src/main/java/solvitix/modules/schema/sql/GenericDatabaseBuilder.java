/*
 * Parses a schema's XML text into a DOM document, without fetching any external entity, and
 * reports malformed XML as a ValidationException.
 */
package solvitix.modules.schema.sql;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import torn.util.ValidationException;

public class GenericDatabaseBuilder
{
    /**
     *  The GenericDatabase XML document of a schema (its XML text); the declared DTD is not fetched.
     */
    public static Document createDocument(String schema) throws ParserConfigurationException, IOException, ValidationException
    {
        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        builder.setEntityResolver(new EntityResolver()
        {
            public InputSource resolveEntity(String publicId, String systemId)
            {
                // Every external entity, the DTD included, resolves to empty input, so parsing
                // needs no network or file access and no defaults declared in the DTD are applied.
                return new InputSource(new StringReader(""));
            }
        });

        try
        {
            return builder.parse(new InputSource(new StringReader(schema)));
        }
        catch (SAXException e)
        {
            // Only parse errors are wrapped, keeping the SAX message; an IOException passes
            // through unchanged.
            throw new ValidationException(e.getMessage(), e);
        }
    }
}
