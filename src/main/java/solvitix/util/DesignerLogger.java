package solvitix.util;

import java.util.ResourceBundle;
import java.util.logging.Logger;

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

    public static void initialize()
    {
        // pending: Start, preferences, texts, main window and menus
    }
}
