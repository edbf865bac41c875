/*
 * Checks that the application menu shows only the module buttons a read-only designer may use, in
 * order. The session's hasRoles is overridden to answer true only when admin is not required and
 * designer-readonly is among the roles asked for. The menu's visible button texts are compared
 * with the translated module titles.
 */
package solvitix.main;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.Test;

import solvitix.project.Session;
import solvitix.util.Language;

import palio.application.session.DefaultSessionSource;

public class ModuleManagerTest
{
    /** A read-only designer: the role designer-readonly only, no administrator. */
    @Test
    public void menuHidesModulesWhoseRolesTheUserLacks()
    {
        Session session = new Session(new DefaultSessionSource("reader", "x", "localhost", 5465, "demo"))
        {
            public boolean hasRoles(boolean admin, String... roles)
            {
                return !admin && Arrays.asList(roles).contains("designer-readonly");
            }
        };
        ApplicationMenu menu = new ApplicationMenu();
        menu.setSession(session);

        List<String> buttons = new ArrayList<String>();
        // Only buttons that show their text are counted, and the titles must appear in exactly
        // this order.
        for (Component c : menu.getComponents())
            if (c instanceof AbstractButton && !((AbstractButton) c).getHideActionText())
                buttons.add(((AbstractButton) c).getText());
        assertEquals(Arrays.asList(Language.getText("objects.module-title"), Language.getText("pages.module-title"),
                                   Language.getText("privs.module-title"), Language.getText("roles.module-title"),
                                   Language.getText("tasks.module-title"), Language.getText("globals.module-title")),
                     buttons);
    }
}
