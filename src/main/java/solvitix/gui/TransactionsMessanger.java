package solvitix.gui;

/**
 *  Tells the main frame's messanger of the session's committed transactions;
 *  the frame disposes of it with itself.
 */
public class TransactionsMessanger
{
    public void dispose()
    {
    }
}
