package torn.editor.autotext;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class AutoTextTest {
    private final JTextArea text = new JTextArea();

    // as Swing types a key: by the keymap's default action
    private void type(final String typed) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (char c : typed.toCharArray())
                text.getKeymap().getDefaultAction().actionPerformed(new ActionEvent(text, ActionEvent.ACTION_PERFORMED, String.valueOf(c)));
        });
    }

    @Test
    public void typingTheEndOfAnOpeningTagAddsItsClosingTag() throws Exception {
        new AutoText(new HTMLTagCloser()).install(text);
        type("<div class=\"a\">");
        assertEquals("<div class=\"a\"></div>", text.getText());
        type("<br><p/>x</b>");
        assertEquals("<div class=\"a\"><br><p/>x</b></div>", text.getText());
    }
}
