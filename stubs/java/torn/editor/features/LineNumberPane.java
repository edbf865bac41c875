// Stand-in for the maker's torn.editor library: the strip that shows the line numbers of a text component.
package torn.editor.features;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

public class LineNumberPane extends JComponent {
    private JTextComponent textComponent;
    private int align;

    public LineNumberPane() {
    }

    public LineNumberPane(JTextComponent textComponent) {
        setTextComponent(textComponent);
    }

    public void setAlign(int align) {
        this.align = align;
        repaint();
    }

    public void setTextComponent(JTextComponent textComponent) {
        // pending: Text editor library (torn.editor)
        this.textComponent = textComponent;
    }
}
