package solvitix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;

public class LanguageTest
{
    @Test
    public void fillsArguments()
    {
        assertEquals("10 of 25 rows read", Language.getText("connectors.rows-read", 10, 25));
    }

    /** Each key literal given to Language.getText or CommonsLanguage.getText has a text in its bundle. */
    @Test
    public void everyKeyOfTheSourcesHasAText() throws Exception
    {
        ResourceBundle texts = ResourceBundle.getBundle("solvitix.language");
        ResourceBundle commons = ResourceBundle.getBundle("palio.application.util.commons");
        Pattern call = Pattern.compile("(\\w*)Language\\s*\\.\\s*getText\\s*\\(\\s*\"([^\"]*)\"\\s*[,)]");
        List<String> missing = new ArrayList<String>();
        int keys = 0;
        for (String root : new String[] { "src/main/java", "stubs/java" })
        {
            try (Stream<Path> files = Files.walk(Paths.get(root)))
            {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator)
                {
                    Matcher m = call.matcher(new String(Files.readAllBytes(file), "UTF-8"));
                    while (m.find())
                    {
                        keys++;
                        if (!(m.group(1).equals("Commons") ? commons : texts).containsKey(m.group(2)))
                            missing.add(file.getFileName() + ": " + m.group(2));
                    }
                }
            }
        }
        assertTrue(keys > 150);
        assertEquals("[]", missing.toString());
    }
}
