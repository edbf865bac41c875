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

    public Long getTypeId()
    {
        return typeId;
    }

    public String getTag()
    {
        return tag;
    }
}
