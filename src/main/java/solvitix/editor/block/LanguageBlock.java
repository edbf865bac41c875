package solvitix.editor.block;

/**
 *  A part of a line written in one language: start offset, length and language type.
 */
public class LanguageBlock
{
    private final int blockStart;
    private final int blockLength;
    private int languageType;

    public LanguageBlock(int blockStart, int blockLength, int languageType)
    {
        this.blockStart = blockStart;
        this.blockLength = blockLength;
        this.languageType = languageType;
    }

    public int getBlockLenth()
    {
        return blockLength;
    }

    public int getLanguageType()
    {
        return languageType;
    }

    public void setLanguageType(int languageType)
    {
        this.languageType = languageType;
    }
}
