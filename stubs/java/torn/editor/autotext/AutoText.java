// Stand-in for the maker's torn.editor library: text added automatically while typing (e.g. closing HTML tags).
package torn.editor.autotext;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

public class AutoText {
    private final HTMLTagCloser tagCloser;

    public AutoText(HTMLTagCloser tagCloser) {
        this.tagCloser = tagCloser;
    }

    // the component's own keymap types a key as before; after a '>' the closing tag goes after the caret
    public void install(final JTextComponent textComponent) {
        final Action typeKey = textComponent.getKeymap().getDefaultAction();
        Keymap keymap = JTextComponent.addKeymap(null, textComponent.getKeymap());
        keymap.setDefaultAction(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                typeKey.actionPerformed(e);
                if (!">".equals(e.getActionCommand()))
                    return;
                int caret = textComponent.getCaretPosition();
                try {
                    String text = tagCloser.getText(textComponent.getDocument(), caret);
                    if (text != null) {
                        textComponent.getDocument().insertString(caret, text, null);
                        textComponent.setCaretPosition(caret);
                    }
                } catch (BadLocationException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        });
        textComponent.setKeymap(keymap);
    }
}
