package torn.omea.gui.models;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;

import org.junit.Test;

import torn.omea.gui.functions.BeanFunction;
import torn.omea.gui.models.sets.StaticSetModel;

public class UniqueIndexTest
{
    @Test
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void findsTheObjectOfACodeWhileItIsInTheSet()
    {
        StaticSetModel<File> set = new StaticSetModel<File>(Spaces.javaClass(File.class));
        File news = new File("portal", "news");
        set.addObject(new File("portal", "home"));
        set.addObject(news);
        UniqueIndex<File, String> index = new UniqueIndex<File, String>(set, (ObjectFunctionModel) new BeanFunction(File.class, "getName"));

        assertSame(news, index.getObjectForValue("news"));
        assertNull(index.getObjectForValue("none"));
        set.removeObject(news);
        assertNull(index.getObjectForValue("news"));
    }
}
