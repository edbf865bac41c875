/*
 * A small toolbar panel for keeping favourite objects within reach. It has three buttons. A
 * pull-down button lists the favourites, an add button stores the selector's current item, and a
 * remove button drops it. All three share one list model. Add and remove change the model, while
 * the pull-down popup and the enabled state of both buttons listen to it and to the selector.
 * Picking an entry in the popup asks the browse handler to open it as an "object". The static
 * install adds the panel to the toolbar or takes it off, following a boolean preference.
 */
package solvitix.modules.object;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import solvitix.editor.BrowseRequestHandler;
import solvitix.project.Session;
import solvitix.util.Disposal;
import solvitix.util.Language;

import palio.application.util.Utils;

import torn.gui.GUIUtils;
import torn.gui.PopupList;
import torn.omea.gui.selectors.SelectedObjectListener;
import torn.omea.gui.selectors.Selector;
import torn.prefs.PreferenceChangeEvent;
import torn.prefs.PreferenceChangeListener;
import torn.prefs.Preferences;
import torn.util.Disposables;
import torn.util.ResourceManager;

public class FavoriteObjectsFastAccess extends JPanel
{
    /**
     * Favourites are kept in memory for this panel's lifetime, in the order they were added; the
     * add action refuses items already present, so there are no duplicates.
     */
    private final DefaultListModel favorites = new DefaultListModel();


    public FavoriteObjectsFastAccess(Session session, Selector selector, BrowseRequestHandler browseRequestHandler)
    {
        // The constraints keep their default relative grid position, so each add places the next
        // component to the right of the previous one in a single row; VERTICAL fill stretches each
        // to the row height.
        super(new GridBagLayout());
        
        GridBagConstraints bag = new GridBagConstraints();
        bag.fill = GridBagConstraints.VERTICAL;
        bag.gridheight = 1;
        bag.gridwidth = 1;
        
        add(createSelectionButton(session, browseRequestHandler), bag);
        // Two-pixel struts separate the three buttons.
        add(Box.createHorizontalStrut(2), bag);
        add(createAddButton(selector), bag);
        add(Box.createHorizontalStrut(2), bag);
        add(createRemoveButton(selector), bag);
    }


    private Component createAddButton(final Selector selector)
    {
        JButton button = 
            new JButton(ResourceManager.getIcon("small/favorite-add.gif"));

        button.setToolTipText(Language.getText("objects.add-to-favorite"));
        button.setMargin(new Insets(0, 4, 0, 4));
        // With request-focus disabled, a mouse click on the button does not take keyboard focus
        // away from the component that has it.
        button.setRequestFocusEnabled(false);

        button.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    Object item = selector.getSelectedItem();
                    
                    // A click with no selection, or on an item that is already a favourite,
                    // changes nothing.
                    if(item != null && 
                       !GUIUtils.contains(favorites, item))
                    {
                        favorites.addElement(item); 
                    }
                }
            });
        
        // Passing true marks this as the add button, which is enabled only while the selected item
        // is not yet a favourite.
        setupButtonEnabledState(button, selector, true);
 
        return button;
    }


    /**
     * Keeps a button's enabled state in step with both the selector and the favourites model,
     * recomputing on every selection change and every list change.
     */
    private void setupButtonEnabledState(
            final JButton         button,
            final Selector        selector,
                  boolean         enableForAddItem)
    {
        class ButtonUpdater implements SelectedObjectListener, ListDataListener
        {
            public void selectedObjectChanged(Object previous, Object next) 
            { 
                update(); 
            }
            
            public void intervalAdded(ListDataEvent e)    
            { 
                update(); 
            }
            
            public void intervalRemoved(ListDataEvent e)  
            { 
                update(); 
            }
            
            public void contentsChanged(ListDataEvent e)  
            { 
                update(); 
            }
            
            void update()
            {
                Object item = selector.getSelectedItem();
                
                // Because != binds tighter than &&, this reads item != null && (contains != flag).
                // Example: X is selected and is not a favourite, so contains is false. For add,
                // false != true enables the button. For remove, false != false disables it.
                button.setEnabled(item != null && GUIUtils.contains(favorites, item) != enableForAddItem);
            }
        }    
     
        ButtonUpdater buttonUpdater = new ButtonUpdater();
        
        // Run once now so both buttons start in the right state before any event arrives.
        buttonUpdater.update();
        
        selector.addObjectSelectionListener(buttonUpdater);
         
        favorites.addListDataListener(buttonUpdater);
        
    }
    
    
    

    private Component createRemoveButton(final Selector selector)
    {
        JButton button =
            new JButton(ResourceManager.getIcon("small/favorite-remove.gif"));

        button.setToolTipText(Language.getText("objects.remove-from-favorites"));
        button.setRequestFocusEnabled(false);
        button.setMargin(new Insets(0, 4, 0, 4));

        button.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    Object item = selector.getSelectedItem();
                    
                    // A click does nothing when nothing is selected or when the selected item is
                    // not in the list.
                    if(item != null && GUIUtils.contains(favorites, item))
                    {
                        favorites.removeElement(item); 
                    }
                }
            });
            
        // Passing false marks this as the remove button, enabled only while the selected item is
        // already a favourite.
        setupButtonEnabledState(button, selector, false);
 
        return button;
    }


    
    
    private Component createSelectionButton(
        final Session               session,
        final BrowseRequestHandler  browseRequestHandler)
    { 
        final JButton button =
            new JButton(
                Language.getText("objects.favorites"),
                ResourceManager.getIcon("widgets/pull-down.gif"));
    
        Utils.enableWhenNotEmpty(favorites, button);
    
        // The popup list is built over the same favourites model, so it always shows the current
        // entries.
        final JList list = new AvailableObjectList(session, favorites);
    
        button.addActionListener(new ActionListener() 
        {
            // The popup is created on the first click and reused after that, so the mouse listener
            // below is attached to the list only once.
            PopupList popup;
    
            public void actionPerformed(ActionEvent e)
            {
                if(popup == null)
                {
                    popup = new PopupList(button, list);
        
                    list.addMouseListener(new MouseAdapter()
                    {
                        public void mousePressed(MouseEvent e)
                        {
                            Object item = list.getSelectedValue();

                            if(item != null)
                            {
                                browseRequestHandler.browse("object", item);
                            }
                        
                            // The popup closes on any press in the list, even when no entry is
                            // selected.
                            popup.hide();
                        }
                    });
                }
            
                // The popup opens just below the button in screen coordinates; for example, a
                // button at screen y=100 with height 24 puts the popup at y=124.
                Point location = button.getLocationOnScreen();
                popup.show(location.x, location.y + button.getHeight());
            }
        });
    
        return button;
    }


    /**
     * Pinning the minimum and maximum to the preferred size stops the toolbar layout from
     * stretching or squeezing the panel.
     */
    public Dimension getMinimumSize()
    {
        return getPreferredSize();
    }

    
    public Dimension getMaximumSize()
    {
        return getPreferredSize();
    }
    
    
    public static void install(
           final Session              session,
           final JToolBar             toolbar,
           final Selector             selector,
           final BrowseRequestHandler browseRequestHandler,
           final Preferences          preferencesNode,
           final Disposables          disposables)
    {
        PreferenceChangeListener updater =
            new PreferenceChangeListener()
            {
                JToolBar.Separator separator;
                
                // The panel is built once and reused, so the favourites list survives being hidden
                // and shown again.
                FavoriteObjectsFastAccess pane;

                public void preferenceChange(PreferenceChangeEvent e)
                {
                    boolean enabled =
                        preferencesNode.getBoolean(
                            "favorite-objects-fast-access-enabled",
                            true);
                    
                    if(enabled)
                    {
                        if(pane == null)
                        {
                            pane = new FavoriteObjectsFastAccess(
                                session,
                                selector,
                                browseRequestHandler);
                                
                            separator = new JToolBar.Separator();
                        }
        
                        // Re-adding components that are already present moves them to the end
                        // rather than duplicating them.
                        toolbar.add(separator);
                        toolbar.add(pane);
        
                        toolbar.revalidate();
                        toolbar.repaint();
                    }
                    else if(pane != null)
                    {
                        toolbar.remove(pane);
                        toolbar.remove(separator);
                        
                        toolbar.revalidate();
                        toolbar.repaint();
                    }
                }
            };

        // The event is not read, so null is passed to apply the current preference immediately.
        updater.preferenceChange(null);

        disposables.add(
            Disposal.addPreferenceChangeListenerAndCreateDisposal(
                preferencesNode,
                "favorite-objects-fast-access-enabled",
                updater));
    }
}
