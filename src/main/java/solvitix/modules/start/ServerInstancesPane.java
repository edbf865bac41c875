package solvitix.modules.start;

import java.awt.Component;

/**
 *  A new connection to the host, port and instance the user types.
 */
public class ServerInstancesPane
{
    public static Component getPane()
    {
        // pending: Sessions, connections and the user's account
        return null;
    }
}
