/*
 * Starts and stops the designer application. init loads the preferences definition and the saved
 * profile, then sets up the GUI and look-and-feel. start registers a workspace listener and opens
 * an empty main frame, so init must run first. Sessions are opened through startLogon, and each
 * one becomes the active context once it starts. exit saves the profile and home data only after
 * every session has closed.
 */
package solvitix;

import java.awt.Component;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import solvitix.main.MainFrame;
import solvitix.project.ProfileExchanger;
import solvitix.project.Session;
import solvitix.util.Language;

import palio.application.Home;
import palio.application.gui.CommonUIManager;
import palio.application.session.CommonSession;
import palio.application.session.DefaultSessionSource;
import palio.application.session.SessionListener;
import palio.application.session.SessionSource;
import palio.application.session.WorkspaceListener;
import palio.application.session.WorkspaceManager;
import palio.application.util.Messages;

import torn.dynamic.Dynamic;
import torn.prefs.Preferences;
import torn.prefs.PreferencesExchanger;
import torn.util.FileFormatException;

/**
 *  A main application class.
 */
public class Application
{
    /**
     * Builds the global Preferences from the classpath definition file. Only after that instance
     * is installed does it apply the saved profile through ProfileExchanger.loadProfile.
     */
    private static void initPreferences()
    {
        try {
            URL url = Main.class.getResource("/solvitix/preferences-definition.xml");

            PreferencesExchanger exchanger = PreferencesExchanger.getGlobalInstance();
            exchanger.setLenient(true);

            // The try-with-resources closes the definition stream even when parsing throws.
            try (InputStream in = url.openStream()) {
                Preferences      p = exchanger.loadPreferencesMetaData(in).createPreferences();

                Preferences.setGlobalInstance(p);
            }
        }
        catch (FileFormatException ex) {
          // A malformed definition or a read failure is fatal: it becomes an InternalError, so
          // init stops before the profile is loaded.
          throw new InternalError("Loading preferences definition failed : " + ex);
        }
        catch (IOException ex) {
            throw new InternalError("Loading preferences definition failed : " + ex);
        }

        ProfileExchanger.loadProfile();
    }   //  initPreferences

    /**
     *  Initialize the application.
     */
    public static void init()
    {
        // Parameters come first because later code reads them, for example the listener's
        // "application.mode" check. Preferences are loaded before the GUI and look-and-feel are
        // set up.
        Globals.initParameters();
        initPreferences();
        CommonUIManager.initGUI();
        LookAndFeelHandler.installLookAndFeel();
    }

    /**
     *  Start the application - it should be called after it's been inited.
     */
    public static void start()
    {
        // The listener is registered before the frame appears. Main.main calls start before
        // startDefaultSession, so the default session is already observed.
        manageSessionSwitching();

        MainFrame.installFrameHandler();
        MainFrame.startEmptyFrame();
    }

    /**
     *  Close the application.
     */
    public static void exit()
    {
        // If closeAllSessions returns false, nothing is saved and the application keeps running.
        // Otherwise the profile, then Home data, are saved before the JVM exits with status 0.
        if (WorkspaceManager.closeAllSessions()) {
            ProfileExchanger.saveProfile();
            Home.saveAll();
            System.exit(0);
        }
    }

    /**
     * Asks the user with a dialog that has no parent component, and exits only on confirmation.
     */
    public static void maybeExit()
    {
        if (Messages.confirm(null, Language.getText("app.confirm-close")))
            exit();
    }

    /**
     *  This listens for workspaces changement and switches active view context
     *  apropiate so active context is always in the foreground (in the editor).
     */
    private static void manageSessionSwitching()
    {
        // The same handler instance listens to the workspace and to every session added to it. It
        // attaches to a session on sessionAdded and detaches on sessionRemoved.
        class Handler implements WorkspaceListener, SessionListener
        {
            public void sessionAdded(CommonSession project)
            {
                project.addSessionListener(this);
                // A session that is already connected when added gets sessionStarted called
                // directly, so it still becomes the active context.
                if (project.isConnected()) sessionStarted(project);
            }

            public void sessionRemoved(CommonSession project)
            {
                project.removeSessionListener(this);
            }

            public void activeSessionChanged(CommonSession oldProject, CommonSession newProject) {}

            public void sessionStarted(CommonSession project)
            {
                WorkspaceManager.setActiveContext(project);

                // In "run_test" mode, every started session also instantiates the class named by
                // "debug.test_base_class" as a Runnable and runs it synchronously inside this
                // listener callback.
                if ("run_test".equals(Globals.getStringParameter("application.mode"))) {
                    Runnable   test;

                    test = Dynamic.instantiate(Globals.getStringParameter("debug.test_base_class"),
                                                                                      Runnable.class);
                    test.run();
                }
            }


            public void sessionFinished(CommonSession project) { }
            public void connectionEstablished(CommonSession project) { }
            public void connectionLost(CommonSession project, Exception cause) { }
        }

        WorkspaceManager.addWorkspaceListener(new Handler());
    }

    /**
     *  Closes a context after a confirm from the user. This opens
     *  a modal dialog so use this method only from user actions.
     */
    public static void closeSessionWithConfirm(Component context, Session session)
    {
        // The session is closed only if the user confirms a dialog that shows the session's name.
        if (Messages.confirm(context, Language.getText("sessions.close-confirm", session.getName())))
            session.closeSession();
    }

    /**
     *  Opens a project without any security.
     */
    public static void openSession(String host, int port, String instance)
    {
        // Builds a source whose first two arguments are null, where Main passes the user name
        // first, and goes straight to the logon flow.
        startLogon(new DefaultSessionSource(null, null, host, port, instance));
    }

    /**
     *  Opens a connection logon window for a project.
     */
    public static void startLogon(SessionSource source)
    {
        Session openedProject;

        // If the Session constructor throws, the error is shown to the user and no logon starts.
        try {
            openedProject = new Session(source);
        }
        catch (Exception e) {
            Messages.showErrorMessage(e);
            return;
        }

        // The first-login listener is attached before startLogon, so the session's first login is
        // observed.
        openedProject.addSessionListener(WorkspaceManager.registerOnFirstLogin);
        openedProject.startLogon();
    }
}
