package solvitix.editor.block;

/**
 *  A part of a line written in one language: start offset, length and language type.
 *  Types (also the contexts of ParagraphContext): 2007 HTML text, 4013 HTML tag, 8025 jPALIO call,
 *  26079 its parameters, 28085 ${...} super-jPALIO, 52157 a brace in it, 16049 a string that may hold
 *  jPALIO (14043 single-quoted), 20061 one that may not, 22067 Java, 30091 JavaScript, 58175 CSS; comments of super-jPALIO
 *  6019, HTML 12037, JavaScript 18055, CSS 10031. Token types of a language follow its block type.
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

    public int getBlockStart()
    {
        return blockStart;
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
