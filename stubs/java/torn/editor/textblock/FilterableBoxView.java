// Stand-in for the maker's torn.editor library: a box view that leaves out the lines of folded blocks.
package torn.editor.textblock;

import javax.swing.text.BoxView;
import javax.swing.text.Element;

public class FilterableBoxView extends BoxView {
    public FilterableBoxView(Element element, int axis) {
        // pending: Text editor library (torn.editor)
        super(element, axis);
    }
}
