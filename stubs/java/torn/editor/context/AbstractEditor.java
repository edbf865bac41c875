// Stand-in for the maker's torn.editor library: an editor of one content type of an item, registered in an EditContext.
package torn.editor.context;

public abstract class AbstractEditor {
    EditContext context;

    public abstract String getContentType();

    public abstract Object getEditedItem();

    public abstract Object getContent();

    public abstract void clearContent();

    public abstract void setContent(Object itemID, Object content);

    // the user changed the content: the context keeps it as the item's edited content
    public void fireContentChanged() {
        context.contentChanged(this);
    }
}
