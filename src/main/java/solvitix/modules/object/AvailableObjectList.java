package solvitix.modules.object;

import javax.swing.DefaultListModel;
import javax.swing.JList;

import solvitix.project.Session;

/**
 *  A list of object ids shown as the session's objects.
 */
public class AvailableObjectList extends JList
{
    public AvailableObjectList(Session session, DefaultListModel items)
    {
        super(items);
        setCellRenderer(session.palio().cachedGlobalListRenderer());
    }
}
