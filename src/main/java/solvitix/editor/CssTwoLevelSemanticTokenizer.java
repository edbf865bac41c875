package solvitix.editor;

/**
 *  The CSS tokenizer of the object editor.
 */
public class CssTwoLevelSemanticTokenizer extends CssTwoLevelLexicalTokenizer
{
}
