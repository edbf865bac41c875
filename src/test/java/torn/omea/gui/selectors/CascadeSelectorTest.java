package torn.omea.gui.selectors;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.ListModel;

import org.junit.Test;

import torn.omea.gui.Comparators;
import torn.omea.gui.models.Spaces;
import torn.omea.gui.models.lists.SetBasedListModel;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.gui.models.sets.StaticSetModel;
import torn.omea.gui.swing.SwingFactory;

/** Types "a" and "b" over the items "a1", "a2", "b1": an item belongs to the type of its first letter. */
public class CascadeSelectorTest
{
    private final AbstractPresentation<String> presentation = new AbstractPresentation<String>()
    {
        public String getTitle(String object)
        {
            return object;
        }
    };

    private ListSelector<String> selector(StaticSetModel<String> set, String... objects)
    {
        for (String object : objects)
            set.addObject(object);
        return SwingFactory.createListSelector(
            new SetBasedListModel<String>(set, presentation.extractTitle(), Comparators.default_ascending), presentation);
    }

    private static List<Object> shown(ListSelector<String> selector)
    {
        ListModel<?> model = selector.getControl().getModel();
        List<Object> shown = new ArrayList<Object>();
        for (int i = 0; i < model.getSize(); i++)
            shown.add(model.getElementAt(i));
        return shown;
    }

    @Test
    public void theMastersSelectionNarrowsTheDetail() throws Exception
    {
        final StaticSetModel<String> items = new StaticSetModel<String>(Spaces.string());
        final ListSelector<String> master = selector(new StaticSetModel<String>(Spaces.string()), "b", "a");
        ListSelector<String> detail = selector(items);
        CascadeSelector cascade = new CascadeSelector(master, detail, new CascadeSelector.CascadeHandler()
        {
            public boolean willDetailSelectionChange(CascadeSelector selector, Object oldMasterItem, Object newMasterItem)
            {
                return true;
            }

            public void adjustMasterSelector(CascadeSelector selector, Object newDetailItem)
            {
                master.setSelectedItem(((String) newDetailItem).substring(0, 1));
            }

            public void adjustDetailSelector(CascadeSelector selector, Object newMasterItem)
            {
                items.resetAll();
                for (String item : new String[] { "b1", "a2", "a1" })
                    if (item.startsWith((String) newMasterItem)) items.addObject(item);
            }
        })
        {
            protected JComponent createPane(Selector masterSelector, Selector detailSelector)
            {
                return null;
            }
        };
        final List<Object> told = new ArrayList<Object>();
        cascade.addObjectSelectionListener(new SelectedObjectListener<Object>()
        {
            public void selectedObjectChanged(Object previous, Object next)
            {
                told.add(next);
            }
        });

        assertEquals(Arrays.asList("a", "b"), shown(master));
        master.setSelectedItem("b");
        assertEquals(Arrays.asList("b1"), shown(detail));
        cascade.setSelectedItem("a2");
        assertEquals("a", master.getSelectedItem());
        assertEquals(Arrays.asList("a1", "a2"), shown(detail));
        assertEquals(Arrays.asList("a2"), told);
    }
}
