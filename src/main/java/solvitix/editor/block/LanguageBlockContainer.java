package solvitix.editor.block;

import java.util.ArrayList;

/**
 *  The language blocks of a line, in order.
 */
public class LanguageBlockContainer extends ArrayList<LanguageBlock>
{
}
