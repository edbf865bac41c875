// Stand-in for the maker's torn.editor library: paints a frame round the marked area in one color.
package torn.editor.marker;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

public class DefaultMarkPainter implements Highlighter.HighlightPainter {
    private Color color = Color.red;

    public void setColor(Color color) {
        this.color = color;
    }

    public void paint(Graphics g, int p0, int p1, Shape bounds, JTextComponent c) {
        try {
            Rectangle r = c.modelToView(p0).union(c.modelToView(p1));
            g.setColor(color);
            g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }
}
