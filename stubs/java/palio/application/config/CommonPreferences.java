// Stand-in for the maker's palio.application.config library: controls that edit the global configuration.
package palio.application.config;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import palio.application.Home;

public class CommonPreferences
{
    /** An editor of some settings, shown with the others where the configuration is edited. */
    public abstract static class AbstractConfigurationEditor
    {
        public abstract String getName();

        protected abstract Component createPane();
    }

    /** Shows the editors, a tab each; their controls set the configuration at once. */
    public static void showEditors(String title, AbstractConfigurationEditor... editors)
    {
        JTabbedPane tabs = new JTabbedPane();
        for (AbstractConfigurationEditor editor : editors)
            tabs.addTab(editor.getName(), editor.createPane());
        JOptionPane.showMessageDialog(null, tabs, title, JOptionPane.PLAIN_MESSAGE);
    }

    /** A check box that shows and sets the boolean setting <code>key</code>. */
    public static JCheckBox checkBox(final String key, String label, boolean defaultValue)
    {
        final JCheckBox checkBox = new JCheckBox(label, Home.getGlobalConfiguration().getBoolean(key, defaultValue));
        checkBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                Home.getGlobalConfiguration().setBoolean(key, checkBox.isSelected());
            }
        });
        return checkBox;
    }
}
