// Stand-in for the maker's torn.editor library: marks the partner of the bracket or block at the caret.
package torn.editor.marker;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

import torn.editor.common.Fragment;
import torn.editor.gutter.GutterPart;

public class Marker {
    private final MarkAreaSelector selector;
    private final EventListenerList listeners = new EventListenerList();
    private DefaultMarkPainter markPainter = new DefaultMarkPainter();
    private JTextComponent textComponent;
    private Fragment mark;
    private Highlighter highlighter;
    private Object highlight;
    private GutterPart gutterComponent;

    public Marker(MarkAreaSelector selector) {
        this.selector = selector;
    }

    public void install(JTextComponent textComponent) {
        this.textComponent = textComponent;
        textComponent.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                update();
            }
        });
        update();
    }

    private void update() {
        Fragment newMark = selector.getMarkArea(textComponent.getDocument(), textComponent.getCaretPosition());
        if (newMark == null ? mark == null : mark != null && newMark.getStartOffset() == mark.getStartOffset()
                                             && newMark.getEndOffset() == mark.getEndOffset())
            return;
        mark = newMark;
        showMark();
        if (gutterComponent != null)
            gutterComponent.repaint();
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : listeners.getListeners(ChangeListener.class))
            listener.stateChanged(event);
    }

    // the mark is a highlight of the text component's current highlighter, painted by the mark painter
    private void showMark() {
        if (highlight != null)
            highlighter.removeHighlight(highlight);
        highlight = null;
        if (mark == null || markPainter == null || textComponent == null)
            return;
        highlighter = textComponent.getHighlighter();
        try {
            highlight = highlighter.addHighlight(mark.getStartOffset(), mark.getEndOffset(), markPainter);
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setMarkPainter(DefaultMarkPainter markPainter) {
        this.markPainter = markPainter;
        showMark();
    }

    public Fragment getMark() {
        return mark;
    }

    // a line in the gutter from the caret's line to the mark's
    public JComponent createGutterComponent() {
        gutterComponent = new GutterPart() {
            protected int getPartWidth() {
                return 7;
            }

            protected void paintLine(Graphics g, int line, int y, int height) {
                if (mark == null)
                    return;
                Element root = textComponent.getDocument().getDefaultRootElement();
                int caretLine = root.getElementIndex(textComponent.getCaretPosition());
                int markLine = root.getElementIndex(mark.getStartOffset());
                int first = Math.min(caretLine, markLine), last = Math.max(caretLine, markLine);
                if (line < first || line > last)
                    return;
                g.setColor(getForeground());
                g.drawLine(3, line == first ? y + height / 2 : y, 3, line == last ? y + height / 2 : y + height);
                if (line == first || line == last)
                    g.drawLine(3, y + height / 2, 6, y + height / 2);
            }
        };
        gutterComponent.setTextComponent(textComponent);
        return gutterComponent;
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(ChangeListener.class, listener);
    }
}
