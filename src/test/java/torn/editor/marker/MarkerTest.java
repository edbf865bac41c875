package torn.editor.marker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.swing.JTextArea;

import org.junit.Test;

public class MarkerTest {
    @Test
    public void marksThePartnerOfTheBracketAtTheCaret() {
        JTextArea text = new JTextArea("f(a[1], {b}) x");
        Marker marker = new Marker(new BracketMarkAreaSelector());
        marker.install(text);
        text.setCaretPosition(1);
        assertEquals(11, marker.getMark().getStartOffset());
        final int[] told = {0};
        marker.addChangeListener(e -> told[0]++);

        text.setCaretPosition(12);
        assertEquals(1, marker.getMark().getStartOffset());
        text.setCaretPosition(4);
        assertEquals(5, marker.getMark().getStartOffset());
        text.setCaretPosition(14);
        assertNull(marker.getMark());
        text.setCaretPosition(13);
        assertEquals(3, told[0]);
    }
}
