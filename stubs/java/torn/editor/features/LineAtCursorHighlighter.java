// Stand-in for the maker's torn.editor library: highlights the line the caret is on.
package torn.editor.features;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

public class LineAtCursorHighlighter {
    private static final Color COLOR = new Color(255, 255, 210);

    // a highlight under the whole text that paints the row of the caret across the component
    public void install(final JTextComponent textComponent) {
        try {
            textComponent.getHighlighter().addHighlight(0, 0, new Highlighter.HighlightPainter() {
                public void paint(Graphics g, int p0, int p1, Shape bounds, JTextComponent c) {
                    try {
                        Rectangle r = c.modelToView(c.getCaretPosition());
                        g.setColor(COLOR);
                        g.fillRect(0, r.y, c.getWidth(), r.height);
                    } catch (BadLocationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
        textComponent.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                textComponent.repaint();
            }
        });
    }
}
