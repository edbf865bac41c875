package solvitix.main;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import solvitix.modules.start.SessionsPane;
import solvitix.project.Session;

/**
 *  The application menu bar of the main frame: a button per module
 *  the user's roles allow and the sessions action.
 */
public class ApplicationMenu extends JToolBar
{
    private final SessionsPane.SessionAction sessionsAction = SessionsPane.getSessionsAction();

    /** An empty frame's menu: the sessions action only. */
    public ApplicationMenu()
    {
        setFloatable(false);
        add(Box.createHorizontalGlue());
        addAction(sessionsAction, false);
    }

    public void setSession(Session session)
    {
        removeAll();
        for (ModuleManager.ModuleProxy module : ModuleManager.getAllModules())
            if (module.canBeShown(session))
                addAction(ModuleManager.openModuleAction(session, module.getId(), true), true);

        add(Box.createHorizontalGlue());
        sessionsAction.setSession(session);
        addAction(sessionsAction, false);
        revalidate();
    }

    private void addAction(Action action, boolean showText)
    {
        add(action).setHideActionText(!showText);
        KeyStroke stroke = (KeyStroke) action.getValue(Action.ACCELERATOR_KEY);
        if (stroke != null)
        {
            getInputMap(WHEN_IN_FOCUSED_WINDOW).put(stroke, action);
            getActionMap().put(action, action);
        }
    }
}
