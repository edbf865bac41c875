package solvitix.gui;

/**
 *  Tells the main frame's messanger of the session's committed transactions.
 */
public class TransactionsMessanger
{
    public void dispose()
    {
        // pending: Start, preferences, texts, main window and menus
    }
}
