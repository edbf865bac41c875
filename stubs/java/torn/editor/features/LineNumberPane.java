// Stand-in for the maker's torn.editor library: the strip that shows the line numbers of a text component.
package torn.editor.features;

import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

import torn.editor.gutter.GutterPart;

public class LineNumberPane extends GutterPart {
    private int align = SwingConstants.RIGHT;

    public LineNumberPane() {
        setOpaque(true);
    }

    public LineNumberPane(JTextComponent textComponent) {
        this();
        setTextComponent(textComponent);
    }

    public void setAlign(int align) {
        this.align = align;
        repaint();
    }

    protected int getPartWidth() {
        int lines = textComponent == null ? 1 : textComponent.getDocument().getDefaultRootElement().getElementCount();
        return getFontMetrics(getFont()).stringWidth(String.valueOf(lines)) + 8;
    }

    protected void paintLine(Graphics g, int line, int y, int height) {
        FontMetrics metrics = getFontMetrics(getFont());
        String number = String.valueOf(line + 1);
        int free = getWidth() - metrics.stringWidth(number);
        g.setColor(getForeground());
        g.setFont(getFont());
        g.drawString(number, align == SwingConstants.RIGHT ? free - 4 : align == SwingConstants.CENTER ? free / 2 : 4,
                     y + (height + metrics.getAscent() - metrics.getDescent()) / 2);
    }
}
