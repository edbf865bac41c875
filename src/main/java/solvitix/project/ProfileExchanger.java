/*
 * Reads the global preferences from profile.xml in the home directory and writes them back there.
 * Both static methods open the file anew on each call and log a warning instead of throwing when
 * anything fails.
 */
package solvitix.project;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;

import solvitix.util.DesignerLogger;

import palio.application.Home;

import torn.prefs.Preferences;
import torn.prefs.PreferencesExchanger;

/**
 *  Loads the user's preferences profile at start and saves it on exit
 *  (<code>profile.xml</code> in the home directory).
 */
public class ProfileExchanger
{
    private static File profileFile()
    {
        return new File(Home.getHomeDirectory(), "profile.xml");
    }

    public static void loadProfile()
    {
        // A missing profile is not an error: nothing is imported and the current preferences stay
        // as they are.
        if (!profileFile().exists())
            return;
        try (InputStream in = new FileInputStream(profileFile())) {
            PreferencesExchanger.getGlobalInstance().importPreferences(Preferences.getGlobalInstance(), in);
        }
        catch (Exception ex) {
            DesignerLogger.getLogger("solvitix.project").log(Level.WARNING, "profile.load-failed", ex);
        }
    }

    public static void saveProfile()
    {
        // Creates the home directory when needed, because FileOutputStream cannot create a file
        // whose parent is absent. The result of mkdirs is ignored, so any failure shows up as the
        // logged exception below.
        profileFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(profileFile())) {
            PreferencesExchanger.getGlobalInstance().exportPreferences(Preferences.getGlobalInstance(), out);
        }
        catch (Exception ex) {
            DesignerLogger.getLogger("solvitix.project").log(Level.WARNING, "profile.save-failed", ex);
        }
    }
}
