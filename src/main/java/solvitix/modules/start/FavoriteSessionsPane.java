/*
 * Shows the user's saved connections and opens a logon for the selected one. A single static list
 * model is loaded lazily from the global home configuration. Every pane from getPane shares this
 * model, so addToFavorites shows up in each open list at once, and addToFavorites also writes the
 * whole list back to the configuration.
 */
package solvitix.modules.start;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import solvitix.Application;
import solvitix.util.Language;

import palio.application.Home;
import palio.application.gui.Swing;
import palio.application.session.CommonSession;
import palio.application.session.DefaultSessionSource;
import palio.application.util.Utils;

import torn.gui.ExtendedAction;

/**
 *  The user's favourite connections, kept in the home configuration.
 */
public class FavoriteSessionsPane
{
    private static final String KEY = "application.favorite-sessions";
    /**
     * Null until the first call to favorites(); after that the one model used by all panes.
     */
    private static DefaultListModel<String> favorites;

    /** The names (user@host:port/instance) of the favourites. */
    @SuppressWarnings("unchecked")
    private static DefaultListModel<String> favorites()
    {
        if (favorites == null)
        {
            favorites = new DefaultListModel<String>();
            List<String> names = (List<String>) Home.getGlobalConfiguration().getValue(KEY);
            // A missing configuration value gives an empty list.
            if (names != null)
                for (String name : names)
                    favorites.addElement(name);
        }
        return favorites;
    }

    public static Component getPane()
    {
        final JList<String> list = new JList<String>(favorites());
        final Action connect = new ExtendedAction(Language.getText("sessions.open"))
        {
            public void actionPerformed(ActionEvent e)
            {
                String[] tokens = list.getSelectedValue().split("@|:|/");
                Application.startLogon(new DefaultSessionSource(tokens[0], null, tokens[1], Integer.parseInt(tokens[2]), tokens[3]));
            }
        };
        // Disabled until something is selected, so the handler above always has a value to split.
        connect.setEnabled(false);
        list.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                connect.setEnabled(list.getSelectedValue() != null);
            }
        });
        // Double-clicking a row runs the same connect action.
        Utils.onDoubleClick(list, connect);
        return Swing.borderVertical(6, null, new JScrollPane(list), Utils.createMainButtonBar(new Object[] { "-", connect }));
    }

    /** Adds the session's connection to the favourites. */
    public static void addToFavorites(CommonSession session)
    {
        // Exact-name check, so a connection is stored only once.
        if (!favorites().contains(session.getName()))
        {
            favorites().addElement(session.getName());
            // Saves a new copy of the whole list each time, in the model's current order.
            Home.getGlobalConfiguration().setValue(KEY, new ArrayList<String>(Collections.list(favorites().elements())));
        }
    }
}
