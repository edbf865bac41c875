// Stand-in for the maker's torn.editor library: the view of one line of a SyntaxDocument, drawn token by token in
// the styles of their types; it wraps while the text component's client property "lineWrap" is on.
package torn.editor.syntax;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;
import javax.swing.text.LayeredHighlighter;
import javax.swing.text.Position;
import javax.swing.text.Segment;
import javax.swing.text.StyleConstants;
import javax.swing.text.TabExpander;
import javax.swing.text.Utilities;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

class SyntaxView extends View implements TabExpander {
    private int[] rows = {0};  // where the rows start, from the line start
    private int width = -1;    // the width the rows were made for
    private boolean wrap;
    private float preferredWidth = -1;
    private int walkX, tabBase;

    SyntaxView(Element line) {
        super(line);
    }

    private Segment text() {
        Segment text = new Segment();
        try {
            getDocument().getText(getStartOffset(), getEndOffset() - getStartOffset() - 1, text);
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
        return text;
    }

    private Font font() {
        return getDocument() instanceof SyntaxDocument ? ((SyntaxDocument) getDocument()).getFont(null) : getContainer().getFont();
    }

    private int rowHeight() {
        return getContainer().getFontMetrics(font()).getHeight();
    }

    private int rowEnd(int row, Segment text) {
        return row + 1 < rows.length ? rows[row + 1] : text.count;
    }

    // walks the text from p0 to p1 token by token from walkX, drawing it at baseline y when g is given;
    // returns the offset where walkX would pass stopX, else p1
    private int walk(Segment text, int p0, int p1, int stopX, Graphics g, int y) {
        Document document = getDocument();
        TokenSet<Object> tokens = document instanceof SyntaxDocument ? ((SyntaxDocument) document).getTokens
            (document.getDefaultRootElement().getElementIndex(getStartOffset())) : null;
        int n = tokens == null ? 0 : tokens.getTokenCount();
        for (int p = p0, q, t = 0; p < p1; p = q) {
            while (t < n && tokens.getTokenEndOffset(t) <= p)
                t++;
            q = t < n ? Math.min(p1, tokens.getTokenEndOffset(t)) : p1;
            AttributeSet style = t < n ? ((SyntaxDocument) document).getTokenStyle(tokens.getTokenType(t)) : null;
            Font font = style == null ? font() : ((SyntaxDocument) document).getFont(style);
            java.awt.FontMetrics metrics = getContainer().getFontMetrics(font);
            Segment piece = new Segment(text.array, text.offset + p, q - p);
            int w = Utilities.getTabbedTextWidth(piece, metrics, walkX, this, p);
            if (walkX + w > stopX)
                return p + Utilities.getTabbedTextOffset(piece, metrics, walkX, stopX, this, p);
            if (g != null) {
                if (style != null && style.isDefined(StyleConstants.Background)) {
                    g.setColor(StyleConstants.getBackground(style));
                    g.fillRect(walkX, y - metrics.getAscent(), w, metrics.getHeight());
                }
                g.setColor(style != null && style.isDefined(StyleConstants.Foreground)
                           ? StyleConstants.getForeground(style) : getContainer().getForeground());
                g.setFont(font);
                Utilities.drawTabbedText(piece, walkX, y, g, this, p);
                if (style != null && StyleConstants.isUnderline(style))
                    g.drawLine(walkX, y + 1, walkX + w, y + 1);
            }
            walkX += w;
        }
        return p1;
    }

    // tab stops every "TabSize" pixels of the document's root attributes, 8 characters without it
    public float nextTabStop(float x, int tabOffset) {
        Object size = getDocument().getDefaultRootElement().getAttributes().getAttribute("TabSize");
        int step = size instanceof Integer ? (Integer) size : 8 * getContainer().getFontMetrics(font()).charWidth('m');
        return step <= 0 ? x : tabBase + ((int) x - tabBase) / step * step + step;
    }

    public float getPreferredSpan(int axis) {
        if (axis == Y_AXIS)
            return rows.length * rowHeight();
        if (preferredWidth < 0) {
            Segment text = text();
            walkX = tabBase = 0;
            walk(text, 0, text.count, Integer.MAX_VALUE, null, 0);
            preferredWidth = walkX + 1;
        }
        return preferredWidth;
    }

    public float getMinimumSpan(int axis) {
        return axis == X_AXIS && wrapped() ? 0 : getPreferredSpan(axis);
    }

    public float getMaximumSpan(int axis) {
        return axis == X_AXIS ? Integer.MAX_VALUE : getPreferredSpan(axis);
    }

    private boolean wrapped() {
        return Boolean.TRUE.equals(((JComponent) getContainer()).getClientProperty("lineWrap"));
    }

    // breaks the line into rows of the width, after a blank where there is one
    public void setSize(float w, float h) {
        if ((int) w == width && wrapped() == wrap)
            return;
        width = (int) w;
        wrap = wrapped();
        int count = rows.length;
        Segment text = text();
        java.util.List<Integer> starts = new java.util.ArrayList<Integer>();
        for (int p = 0; p == 0 || p < text.count; ) {
            starts.add(p);
            walkX = tabBase = 0;
            int q = wrap ? walk(text, p, text.count, width, null, 0) : text.count, b = q;
            while (q < text.count && b > p && !Character.isWhitespace(text.array[text.offset + b - 1]))
                b--;
            p = b > p ? b : Math.max(q, p + 1);
        }
        rows = new int[starts.size()];
        for (int i = 0; i < rows.length; i++)
            rows[i] = starts.get(i);
        if (rows.length != count)
            preferenceChanged(this, false, true);
    }

    public void paint(Graphics g, Shape a) {
        Rectangle r = a.getBounds();
        JTextComponent host = (JTextComponent) getContainer();
        Highlighter highlighter = host.getHighlighter();
        if (highlighter instanceof LayeredHighlighter)
            ((LayeredHighlighter) highlighter).paintLayeredHighlights(g, getStartOffset(), getEndOffset(), a, host, this);
        Segment text = text();
        int ascent = host.getFontMetrics(font()).getAscent();
        for (int i = 0; i < rows.length; i++) {
            walkX = tabBase = r.x;
            walk(text, rows[i], rowEnd(i, text), Integer.MAX_VALUE, g, r.y + i * rowHeight() + ascent);
        }
    }

    // a line that a folding view hides has no height, and neither have its positions
    public Shape modelToView(int pos, Shape a, Position.Bias b) {
        Rectangle r = a.getBounds();
        Segment text = text();
        int p = Math.min(pos - getStartOffset(), text.count), row = rows.length - 1;
        while (rows[row] > p)
            row--;
        walkX = tabBase = r.x;
        walk(text, rows[row], p, Integer.MAX_VALUE, null, 0);
        return new Rectangle(walkX, r.y + row * rowHeight(), 1, Math.min(rowHeight(), r.height));
    }

    public int viewToModel(float x, float y, Shape a, Position.Bias[] bias) {
        Rectangle r = a.getBounds();
        Segment text = text();
        int row = Math.max(0, Math.min(rows.length - 1, (int) (y - r.y) / rowHeight()));
        walkX = tabBase = r.x;
        bias[0] = Position.Bias.Forward;
        return getStartOffset() + walk(text, rows[row], rowEnd(row, text), (int) x, null, 0);
    }

    public void insertUpdate(DocumentEvent e, Shape a, ViewFactory f) {
        changedUpdate(e, a, f);
    }

    public void removeUpdate(DocumentEvent e, Shape a, ViewFactory f) {
        changedUpdate(e, a, f);
    }

    public void changedUpdate(DocumentEvent e, Shape a, ViewFactory f) {
        preferredWidth = width = -1;
        preferenceChanged(this, true, true);
        getContainer().repaint();
    }
}
