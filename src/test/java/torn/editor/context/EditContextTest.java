package torn.editor.context;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class EditContextTest {
    // the stored contents, by item and content type
    private final Map<String, String> storage = new HashMap<String, String>();
    private int told;

    private final EditContext context = new EditContext() {
        protected Object loadContent(Object itemID, String contentType) {
            return storage.get(itemID + "/" + contentType);
        }

        protected void storeContent(Object[] itemIDList) {
            for (Object itemID : itemIDList) {
                for (String contentType : new String[] {"DOCUMENT", "PROPERTIES"}) {
                    if (getEditedContent(itemID, contentType) != null)
                        storage.put(itemID + "/" + contentType, (String) getEditedContent(itemID, contentType));
                }
            }
        }
    };

    private static class TextEditor extends AbstractEditor {
        final String contentType;
        Object item;
        String text;

        TextEditor(String contentType) {
            this.contentType = contentType;
        }

        public String getContentType() {
            return contentType;
        }

        public Object getEditedItem() {
            return item;
        }

        public Object getContent() {
            return text;
        }

        public void clearContent() {
            item = text = null;
        }

        public void setContent(Object itemID, Object content) {
            item = itemID;
            text = (String) content;
            fireContentChanged();
        }

        void type(String newText) {
            text = newText;
            fireContentChanged();
        }
    }

    @Test
    public void keepsTwoEditorsContentOfAnItemUntilStored() throws Exception {
        storage.put("A/DOCUMENT", "text");
        storage.put("A/PROPERTIES", "name");
        storage.put("B/DOCUMENT", "other");
        TextEditor document = new TextEditor("DOCUMENT"), properties = new TextEditor("PROPERTIES");
        context.register(document);
        context.register(properties);
        context.addModificationStateListener(e -> told++);
        context.setEditedItem(document, "A");
        context.setEditedItem(properties, "A");
        assertArrayEquals(new Object[0], context.getModifiedItemList());

        document.type("new text");
        properties.type("new name");
        context.setEditedItem(document, "B");
        context.setEditedItem(document, "A");
        assertEquals("new text", document.text);
        assertArrayEquals(new Object[] {"A"}, context.getModifiedItemList());
        assertEquals(1, told);

        context.store(new Object[] {"A"});
        assertEquals("new text", storage.get("A/DOCUMENT"));
        assertEquals("new name", storage.get("A/PROPERTIES"));
        assertArrayEquals(new Object[0], context.getModifiedItemList());

        storage.put("A/PROPERTIES", "changed elsewhere");
        context.reload("A", null);
        assertEquals("changed elsewhere", properties.text);
        assertEquals(2, told);
    }
}
