// Stand-in for the maker's torn.editor library: shows the sticky notes of a text component's document.
package torn.editor.sticky;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

public class StickyNotesManager {
    private final DefaultStickyNotes notes;
    private final Map<StickyNote, Component> shown = new IdentityHashMap<StickyNote, Component>();
    private JTextComponent textComponent;

    public StickyNotesManager(DefaultStickyNotes notes) {
        this.notes = notes;
    }

    // each note is a yellow card under the line of its place, following the place as the text is edited
    public void install(JTextComponent textComponent) {
        this.textComponent = textComponent;
        final Runnable placer = new Runnable() {
            public void run() {
                placeNotes();
            }
        };
        notes.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                placeNotes();
            }
        });
        textComponent.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                SwingUtilities.invokeLater(placer);
            }
        });
        placeNotes();
    }

    private void placeNotes() {
        try {
            for (StickyNote note : notes.getNotes(textComponent.getDocument())) {
                if (note.place == null)
                    note.place = textComponent.getDocument().createPosition(textComponent.getCaretPosition());
                Component card = shown.get(note);
                if (card == null) {
                    JTextArea area = new JTextArea(note.text);
                    area.setEditable(false);
                    area.setLineWrap(true);
                    area.setWrapStyleWord(true);
                    area.setBackground(new Color(255, 255, 160));
                    area.setBorder(BorderFactory.createLineBorder(Color.gray));
                    area.setSize(200, Short.MAX_VALUE);
                    area.setSize(new Dimension(200, area.getPreferredSize().height));
                    textComponent.add(card = area);
                    shown.put(note, card);
                }
                Rectangle r = textComponent.modelToView(note.place.getOffset());
                if (r != null)
                    card.setLocation(r.x, r.y + r.height);
            }
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
        textComponent.repaint();
    }
}
