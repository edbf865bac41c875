// Stand-in for the maker's torn.editor library: folds and unfolds the text blocks of a model from the gutter.
package torn.editor.textblock;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

public class TextBlockCollapser {
    private final DefaultTextBlockModel model;

    public TextBlockCollapser(DefaultTextBlockModel model) {
        this.model = model;
    }

    public void install(JTextComponent textComponent) {
        // pending: Text editor library (torn.editor)
    }

    public Component getGutterComponent() {
        // pending: Text editor library (torn.editor)
        return new JPanel();
    }
}
