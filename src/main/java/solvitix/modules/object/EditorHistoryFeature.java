/*
 * Shows back and forward navigation buttons on a toolbar, or hides them, according to the
 * "object-editor-history-enabled" preference. A single listener does the work. On the first enable
 * it builds the history from the session, selector and browse handler, then creates two buttons
 * from the history's actions and a separator. It then adds or removes those same components. The
 * listener runs once at install, so the toolbar matches the current setting, and is then
 * registered for preference changes. The registration's disposal goes into the given disposables.
 */
package solvitix.modules.object;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToolBar;

import solvitix.editor.BrowseRequestHandler;
import solvitix.gui.History;
import solvitix.project.Session;
import solvitix.util.Disposal;

import palio.application.gui.Borders;

import torn.gui.GUIUtils;
import torn.omea.gui.selectors.Selector;
import torn.prefs.PreferenceChangeEvent;
import torn.prefs.PreferenceChangeListener;
import torn.prefs.Preferences;
import torn.util.Disposables;

public class EditorHistoryFeature
{
    public static void install(
           final Session              project,
           final JToolBar             toolbar,
           final Selector             selector,
           final BrowseRequestHandler browseRequestHandler,
           final Preferences          preferencesNode,
           final Disposables          disposables)
    {

        PreferenceChangeListener updater =
            new PreferenceChangeListener()
            {
                
                // The separator, the history and both buttons are kept across calls, so hiding and
                // showing again reuses them and the history's state survives being hidden.
                JToolBar.Separator separator;
                
                History      history;
                JButton      backButton;
                JButton      forwardButton;

                public void preferenceChange(PreferenceChangeEvent e)
                {
                    boolean enabled =
                        preferencesNode.getBoolean(
                            "object-editor-history-enabled", true);
                    
                    if(enabled)
                    {
                        // The history is built only on the first enable, so the max-items
                        // preference is read only at that point (default 20).
                        if(history == null)
                        {
                            history =
                                History.createHistory(
                                    project, selector, browseRequestHandler);
    
                            history.setMaxItems(
                                preferencesNode.getInt(
                                    "object-editor-history-max-items", 20));
    
    
                            // The first action goes to the back button and the second to the
                            // forward button.
                            Action[] actions = history.createActions();
        
                            backButton = GUIUtils.createToolBarButton(actions[0]);
                            forwardButton = GUIUtils.createToolBarButton(actions[1]);

                            separator = new JToolBar.Separator();
                        }
        
                        // Adding a component that is already in the toolbar moves it to the end
                        // instead of duplicating it, so repeated enable events leave one set of
                        // buttons.
                        toolbar.add(separator);
                        toolbar.add(backButton);
                        toolbar.add(forwardButton);
        
                        backButton.setBorder(Borders.empty2Pixels);
                        forwardButton.setBorder(Borders.empty2Pixels);
                        
                        // Adding or removing children of a toolbar that is already shown does not
                        // re-lay it out, so revalidate and repaint are needed.
                        toolbar.revalidate();
                        toolbar.repaint();
                    }
                    else if(history != null)
                    {
                        // A disable that comes before any enable does nothing, because history is
                        // still null.
                        toolbar.remove(forwardButton);
                        toolbar.remove(backButton);
                        toolbar.remove(separator);
                        
                        toolbar.revalidate();
                        toolbar.repaint();
                    }
                    
                    
                    
                }
            };

        // The event argument is never read, so null is passed to apply the current setting
        // straight away.
        updater.preferenceChange(null);

        disposables.add(
            Disposal.addPreferenceChangeListenerAndCreateDisposal(
                preferencesNode,
                "object-editor-history-enabled",
                updater));
    }
}
