package solvitix.editor;

/**
 *  The edited text of an object with its object type.
 */
public class DocumentContent
{
    private final Long typeId;
    private final String tag;

    public DocumentContent(Long typeId, String tag)
    {
        this.typeId = typeId;
        this.tag = tag;
    }

    public String getTag()
    {
        return tag;
    }
}
