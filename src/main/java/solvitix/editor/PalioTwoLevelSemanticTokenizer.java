package solvitix.editor;

/**
 *  The jPALIO/HTML tokenizer of the object editor.
 */
public class PalioTwoLevelSemanticTokenizer extends PalioTwoLevelLexicalTokenizer
{
}
