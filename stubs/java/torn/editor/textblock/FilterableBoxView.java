// Stand-in for the maker's torn.editor library: a box view of lines that leaves out the lines of folded blocks.
package torn.editor.textblock;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SizeRequirements;
import javax.swing.text.BoxView;
import javax.swing.text.Element;

public class FilterableBoxView extends BoxView {
    public FilterableBoxView(Element element, int axis) {
        super(element, axis);
    }

    // the folding model a TextBlockCollapser put on the text component, or null
    private DefaultTextBlockModel model() {
        return (DefaultTextBlockModel) ((JComponent) getContainer()).getClientProperty(DefaultTextBlockModel.class);
    }

    protected SizeRequirements calculateMajorAxisRequirements(int axis, SizeRequirements r) {
        r = super.calculateMajorAxisRequirements(axis, r);
        DefaultTextBlockModel model = model();
        for (int i = 0; model != null && i < getViewCount(); i++) {
            if (model.isHidden(i)) {
                r.minimum -= (int) getView(i).getMinimumSpan(axis);
                r.preferred -= (int) getView(i).getPreferredSpan(axis);
                r.maximum -= (int) getView(i).getMaximumSpan(axis);
            }
        }
        return r;
    }

    protected void layoutMajorAxis(int targetSpan, int axis, int[] offsets, int[] spans) {
        super.layoutMajorAxis(targetSpan, axis, offsets, spans);
        DefaultTextBlockModel model = model();
        for (int i = 0, y = 0; i < spans.length; i++) {
            if (model != null && model.isHidden(i))
                spans[i] = 0;
            offsets[i] = y;
            y += spans[i];
        }
    }

    protected void paintChild(Graphics g, Rectangle alloc, int index) {
        DefaultTextBlockModel model = model();
        if (model == null || !model.isHidden(index))
            super.paintChild(g, alloc, index);
    }
}
