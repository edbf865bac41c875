// Stand-in for the maker's torn.omea.gui library: ready Swing lists and list selectors over object lists.
package torn.omea.gui.swing;

import javax.swing.JList;
import javax.swing.JScrollPane;

import torn.omea.gui.models.lists.ObjectListModel;
import torn.omea.gui.models.lists.SetBasedListModel;
import torn.omea.gui.models.presentation.ObjectPresentation;
import torn.omea.gui.selectors.ListSelector;

public class SwingFactory
{
    /** A Swing list of the objects of <code>list</code>, each shown by <code>presentation</code>. */
    public static <T> JList<T> createList(ObjectListModel<T> list, ObjectPresentation<? super T> presentation)
    {
        JList<T> jList = new JList<T>(SwingModels.createList(list, presentation));
        jList.setCellRenderer(SwingModels.createListRenderer(presentation));
        return jList;
    }

    /** A selector over a scrolled Swing list of the objects of <code>list</code>'s set. */
    public static <T> ListSelector<T> createListSelector(SetBasedListModel<T> list, ObjectPresentation<? super T> presentation)
    {
        JList<T> jList = createList(list, presentation);
        return new ListSelector<T>(jList, new JScrollPane(jList), list, list.getSet());
    }
}
