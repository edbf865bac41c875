package solvitix.editor;

import solvitix.editor.block.LanguageBlock;
import solvitix.editor.block.LanguageBlockContainer;

import torn.editor.syntax.DefaultTokenSet;

/**
 *  Cuts the language blocks of a line into the typed tokens of the
 *  tokenizers' style tables.
 */
public class BlockTokenizer
{
    public void changeCommentBlocksIntoCommentTokens(LanguageBlockContainer blocks)
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
    }

    public void joinPalioAndParenBlocks(LanguageBlockContainer blocks)
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
    }

    public void joinJavaScriptBlocks(LanguageBlockContainer blocks)
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
    }

    public void tokenizePalioBlock(char[] text, LanguageBlock block, DefaultTokenSet<ParagraphContext> tokens)
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
    }

    public void tokenizePalioParameterBlock(char[] text, LanguageBlock block, DefaultTokenSet<ParagraphContext> tokens)
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
    }

    public void tokenizeHtmlTagBlock(char[] text, LanguageBlock block, DefaultTokenSet<ParagraphContext> tokens)
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
    }

    public void tokenizeJavaBlock(char[] text, LanguageBlock block, DefaultTokenSet<ParagraphContext> tokens)
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
    }

    public void tokenizeJavaScriptBlock(char[] text, LanguageBlock block, DefaultTokenSet<ParagraphContext> tokens)
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
    }

    public void tokenizeSuperPalioBlock(char[] text, LanguageBlock block, DefaultTokenSet<ParagraphContext> tokens)
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
    }

    public void tokenizeCssBlock(char[] text, LanguageBlock block, DefaultTokenSet<ParagraphContext> tokens)
    {
        // pending: jPALIO, CSS and Groovy syntax highlighting
    }
}
