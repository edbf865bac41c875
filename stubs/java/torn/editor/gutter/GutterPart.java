// Stand-in for the maker's torn.editor library: a part of the gutter that draws something beside each visible line
// of a text component, wherever it stands (beside the scroll pane or in its row header).
package torn.editor.gutter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

public abstract class GutterPart extends JComponent {
    protected JTextComponent textComponent;

    // the text moves in its viewport when scrolled, grows with its lines (or their wrapping), and the caret follows each edit
    private final ComponentListener follower = new ComponentAdapter() {
        public void componentMoved(ComponentEvent e) {
            repaint();
        }

        public void componentResized(ComponentEvent e) {
            revalidate();
            repaint();
        }
    };

    private final CaretListener caretFollower = new CaretListener() {
        public void caretUpdate(CaretEvent e) {
            if (getPartWidth() != getWidth())
                revalidate();
            repaint();
        }
    };

    public void setTextComponent(JTextComponent textComponent) {
        if (this.textComponent != null) {
            this.textComponent.removeComponentListener(follower);
            this.textComponent.removeCaretListener(caretFollower);
        }
        this.textComponent = textComponent;
        if (textComponent != null) {
            textComponent.addComponentListener(follower);
            textComponent.addCaretListener(caretFollower);
        }
        revalidate();
        repaint();
    }

    // as high as the text, so that it can stand in a row header too
    public Dimension getPreferredSize() {
        return new Dimension(getPartWidth(), textComponent == null ? 0 : textComponent.getHeight());
    }

    protected abstract int getPartWidth();

    // the line of the text at a point of this part
    protected int lineAt(Point point) {
        int offset = textComponent.viewToModel(SwingUtilities.convertPoint(this, point, textComponent));
        return textComponent.getDocument().getDefaultRootElement().getElementIndex(offset);
    }

    protected void paintComponent(Graphics g) {
        if (isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        if (textComponent == null)
            return;
        Rectangle clip = g.getClipBounds();
        Element root = textComponent.getDocument().getDefaultRootElement();
        try {
            for (int line = lineAt(clip.getLocation()); line < root.getElementCount(); line++) {
                Rectangle r = textComponent.modelToView(root.getElement(line).getStartOffset());
                if (r == null)
                    return;
                int y = SwingUtilities.convertPoint(textComponent, 0, r.y, this).y;
                if (y > clip.y + clip.height)
                    return;
                if (r.height > 0)
                    paintLine(g, line, y, r.height);
            }
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    // paints beside one visible line, whose first row is at y and height high
    protected abstract void paintLine(Graphics g, int line, int y, int height);
}
