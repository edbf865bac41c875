package solvitix.modules.start;

import java.awt.Component;

import palio.application.session.CommonSession;

/**
 *  The user's favourite connections, kept in the home configuration.
 */
public class FavoriteSessionsPane
{
    public static Component getPane()
    {
        // pending: Sessions, connections and the user's account
        return null;
    }

    /** Adds the session's connection to the favourites. */
    public static void addToFavorites(CommonSession session)
    {
        // pending: Sessions, connections and the user's account
    }
}
