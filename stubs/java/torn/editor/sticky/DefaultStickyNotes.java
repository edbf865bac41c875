// Stand-in for the maker's torn.editor library: the sticky notes of documents.
package torn.editor.sticky;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.text.Document;

public class DefaultStickyNotes {
    private final Map<Document, List<StickyNote>> notes = new WeakHashMap<Document, List<StickyNote>>();
    private final EventListenerList listeners = new EventListenerList();

    public void add(Document document, StickyNote note) {
        getNotes(document).add(note);
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : listeners.getListeners(ChangeListener.class))
            listener.stateChanged(event);
    }

    List<StickyNote> getNotes(Document document) {
        List<StickyNote> list = notes.get(document);
        if (list == null)
            notes.put(document, list = new ArrayList<StickyNote>());
        return list;
    }

    void addChangeListener(ChangeListener listener) {
        listeners.add(ChangeListener.class, listener);
    }
}
