package solvitix.util;

import java.util.ResourceBundle;
import java.util.logging.Logger;

import palio.application.log.LogFrame;

/**
 *  The Designer's loggers; their messages are keys of the language texts.
 */
public class DesignerLogger
{
    public static Logger getLogger(String name)
    {
        Logger logger = Logger.getLogger(name);
        ResourceBundle texts = Language.bundle();
        if (texts != null && logger.getResourceBundle() == null)
            logger.setResourceBundle(texts);
        return logger;
    }

    /** The records logged from now on are kept for the error log of the App menu. */
    public static void initialize()
    {
        Logger.getLogger("").addHandler(LogFrame.handler);
    }
}
