// Stand-in for the maker's torn.editor library: marks the partner of the bracket or block at the caret.
package torn.editor.marker;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.text.JTextComponent;

import torn.editor.common.Fragment;

public class Marker {
    private final MarkAreaSelector selector;
    private final EventListenerList listeners = new EventListenerList();
    private DefaultMarkPainter markPainter;

    public Marker(MarkAreaSelector selector) {
        this.selector = selector;
    }

    public void install(JTextComponent textComponent) {
        // pending: Text editor library (torn.editor)
    }

    public void setMarkPainter(DefaultMarkPainter markPainter) {
        this.markPainter = markPainter;
    }

    public Fragment getMark() {
        // pending: Text editor library (torn.editor)
        return null;
    }

    public JComponent createGutterComponent() {
        // pending: Text editor library (torn.editor)
        return new JPanel();
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(ChangeListener.class, listener);
    }
}
