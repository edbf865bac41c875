/*
 * Entry point of the designer. It sets the application title, the home directory
 * (~/.torn/solvitix) and the image resource pool, then turns "key=value" arguments into system
 * properties. Next it may clear the security manager, selects the locale, sets up logging and runs
 * Application.init and start in that order. Last, it opens a logon for the "target" property if
 * one is set.
 */
package solvitix;

import java.io.File;
import java.util.logging.Level;

import solvitix.util.DesignerLogger;

import palio.application.Home;
import palio.application.session.DefaultSessionSource;
import palio.application.util.LocaleSelection;

import torn.omea.utils.JavaUtils;
import torn.util.ResourceManager;
import torn.util.SimpleImageResourcePool;

/**
 *  Main class of an applicaiton.
 */
public class Main
{
    public static void main(String[] args)
    {
        Home.setApplicationTitle("jPALIO Designer");
        Home.setHomeDirectory(new File(System.getProperty("user.home"), ".torn/solvitix"));
        ResourceManager.addResourcePool(new SimpleImageResourcePool(Main.class.getClassLoader(),
                                                                    "/solvitix/images"));

        //  Parse input arguments and put each input arguments that's
        //  in form '<key>=<value>' into a System property.
        extractProperties(args);

        // This check follows extractProperties, so the flag can be passed either as a program
        // argument or as a JVM property.
        if ("yes".equals(System.getProperty("disable-security-manager")))
            System.setSecurityManager(null);

        LocaleSelection.selectLocaleAtStartup();
        DesignerLogger.initialize();
        Application.init();
        Application.start();
        // Runs last, after start has registered the workspace listener.
        startDefaultSession();
    }

    /**
     *  Starts a session for the "target" system property that
     *  is in form : "user@host:port/instance"
     */
    private static void startDefaultSession()
    {
        String      s;
        String[]    tokens;
        int         port;

        s = System.getProperty("target");
        if (JavaUtils.isEmpty(s)) return;

        // Splits on '@', ':' and '/'. For example, "admin@host:5465/inst" gives [admin, host,
        // 5465, inst].
        tokens = s.split("@|:|/");
        // "admin@host/inst" gives three tokens and has no colon, so a null port is inserted.
        // "host:80/inst" also gives three tokens but contains a colon, so it stays at length 3 and
        // is rejected below.
        if (tokens.length == 3 && s.indexOf(':') < 0)
            tokens = new String[] { tokens[0], tokens[1], null, tokens[2] };
        if (tokens.length != 4) {
            DesignerLogger.getLogger("solvitix.Main").log(Level.WARNING, "invalid-target", s);
            return;
        }
        // An empty port, as in "u@h:/i" (tokens u, h, "", i), falls back to 5465.
        port = (tokens[2] != null && tokens[2].length() != 0) ? Integer.parseInt(tokens[2]) : 5465;
        Application.startLogon(new DefaultSessionSource(tokens[0], null, tokens[1], port, tokens[3]));
    }

    private static void extractProperties(String[] args)
    {
        int      equalsIdx;
        String   arg;

        for (int i = 0; i < args.length; i++) {
            arg = args[i];
            equalsIdx = arg.indexOf('=');

            // An index of -1 (no '=') or 0 (leading '=') is logged and skipped. "a=" sets property
            // "a" to the empty string. Only the first '=' splits, so "a=b=c" gives the value
            // "b=c".
            if (equalsIdx <= 0)
                DesignerLogger.getLogger("solvitix.Main").log(Level.WARNING, "invalid-argument", arg);
            else
                System.setProperty(arg.substring(0, equalsIdx), arg.substring(equalsIdx + 1, arg.length()));
        }
    }
}
