package solvitix.parts;

/**
 *  A text component that parts are inserted into, at its caret.
 */
public interface TextInsertable
{
}
