/*
 * Builds the object module's editing panel: a fixed vertical toolbar on the west and a bottom
 * tabbed pane in the center whose first two tabs change with the pool of the selected item. The
 * constructor adds tabs in the order properties, related elements, compiler, executor, and also
 * creates the page and privilege editors without showing them. startEditing rewrites tabs 0 and 1,
 * and inserts or removes a roles tab at index 2, before handing the item to the editors of that
 * layout. stopEditing, cancelEditing and dispose pass on to the sub-editors, and the toolbar
 * actions reach the compiler and executor panes.
 */
package solvitix.modules.object;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import solvitix.editor.ObjectContentEditor;
import solvitix.editor.PalioCompilationsPane;
import solvitix.editor.PalioExecutionPane;
import solvitix.project.Session;
import solvitix.util.Language;

import palio.application.gui.Swing;

import torn.dynamic.MethodInvocation;
import torn.editor.context.EditContext;
import torn.gui.GenericAction;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.gui.editors.Editor;
import torn.omea.gui.selectors.Selector;
import torn.util.Disposable;
import torn.util.Property;
import torn.util.ResourceManager;
import torn.util.VetoException;

public class ObjectTabbedFeatures extends JPanel implements Editor, Disposable
{
    /**
     * Tab layout depends on the pool of the edited item:
     * 
     * <DT>OBJECTS</DT>
     * <DD>tab 0: properties</DD>
     * <DD>tab 1: related elements (incl. pages
     * and tasks which use this object)
     *
     * <DT>PAGES</DT>
     * <DD>tab 0: properties 
     * <DD>tab 1: privs</DD>
     *
     * <DT>PRIVS</DT>
     * <DD>tab 0: properties</DD>
     * <DD>tab 1: pages</DD>
     * <DD>tab 2: roles</DD>
     */
    private final JTabbedPane tabs;

    /**
     * Compiler tab; compile() selects it by component, so it has to stay one of the tabs of this
     * pane.
     */
    private final PalioCompilationsPane compilator;
    private final PalioExecutionPane executor;
    /**
     * Default editors for tabs 0 and 1, used for every pool other than pages and privs; both are
     * added as tabs in the constructor.
     */
    private final ObjectPropertiesEditor objectProperties;
    /**
     * Created in the constructor but not added as a tab; startEditing puts its pane into tab 0
     * when a page is edited.
     */
    private final PagePropertiesEditor pageProperties;
    private final PrivilegesPropertiesEditor privilegesProperties;
    private final ObjectUsagesViewer objectUsages;
    private final PageRelatedElement pageRelatedElement;
    private final PrivsRelatedPagesEditor privsRelatedPages;
    /**
     * Shown only while a privilege is edited: inserted as tab 2 and removed again for other pools,
     * which shifts the compiler and executor tabs one index to the right and back.
     */
    private final PrivsRelatedRolesEditor privsRelatedRoles;
    
    /**
     * Exposes the related-elements viewer, for example to reach its page and task set models.
     */
    public ObjectUsagesViewer getUsages()
    {
        return objectUsages;
    }
    
    
    public ObjectTabbedFeatures(ObjectContentEditor contentEditor,
                                Session context,
                                Selector objectSelector,
                                EditContext editContext,
                                boolean readOnly ) 
    {
        super(new BorderLayout());
        // Tabs sit along the bottom and scroll rather than wrap when they do not fit.
        tabs = new JTabbedPane(SwingConstants.BOTTOM,
                               JTabbedPane.SCROLL_TAB_LAYOUT);
        
        // The add order fixes the starting indices: 0 properties, 1 related elements, 2 compiler,
        // 3 executor. startEditing treats 0 and 1 as the swappable slots.
        tabs.add(Language.getText("objects.properties"),
                 (objectProperties = new ObjectPropertiesEditor(context,
                                                                editContext,
                                                                readOnly)).getPane());
        // The page and privilege property editors register their bridges with the edit context
        // here, although their panes are not yet in the tabs.
        pageProperties = new PagePropertiesEditor(context,
                                                  editContext,
                                                  readOnly);
        privilegesProperties = new PrivilegesPropertiesEditor(context,
                                                              editContext,
                                                              readOnly);
        tabs.add(Language.getText("objects.related-elements"),
                 (objectUsages = new ObjectUsagesViewer(context.palio())).getPane());

        // Related-element panes for pages and privileges, swapped into tab 1 (and tab 2 for roles)
        // by startEditing.
        pageRelatedElement = new PageRelatedElement(context.palio(), readOnly);
        privsRelatedPages=new PrivsRelatedPagesEditor(context.palio(), readOnly);
        privsRelatedRoles=new PrivsRelatedRolesEditor(context.palio(), readOnly);

        // compiler
        tabs.add(Language.getText("objects.compiler.title"),
                 compilator = new PalioCompilationsPane(context, 
                                                        objectSelector,
                                                        editContext,
                                                        contentEditor.getEditor()));
        // execution
        tabs.add(Language.getText("objects.executor.title"),
                 executor = new PalioExecutionPane(context,
                                                   editContext,
                                                   contentEditor.getEditor()));
        // toolbar
        Object[] toolBarData = new Object[] {
                                            action_compile, 
                                            action_execute,
                                            action_executeBackground };
        // The actions are instance fields declared below; Java runs field initializers before the
        // constructor body, so they are already built at this point.
        JToolBar bar = Swing.toolBar(false, toolBarData);
        bar.setFloatable(false);
        bar.setOrientation(SwingConstants.VERTICAL);

        add(bar, BorderLayout.WEST);
        add(tabs, BorderLayout.CENTER);
    }

    
    /**
     * Compile action on Ctrl+D; MethodInvocation names the public compile method by string, so
     * renaming that method means changing this string too.
     */
    private final Action action_compile = new GenericAction(
                                                Language.getText("objects.compiler.compile"),
                                                new Property(Action.SHORT_DESCRIPTION,
                                                             Language.getText("objects.compiler.compile-description")),
                                                new Property(Action.ACCELERATOR_KEY,
                                                             KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK)),
                                                new Property(Action.SMALL_ICON,
                                                             ResourceManager.getIcon("cool/refresh.gif")),
                                                new MethodInvocation(this, "compile"));

    /**
     * Execute action on Ctrl+E, bound to execute by name in the same way.
     */
    private final Action action_execute = new GenericAction(
                                                Language.getText("objects.executor.execute"),
                                                new Property(Action.SHORT_DESCRIPTION,
                                                             Language.getText("objects.executor.execute-description")),
                                                new Property(Action.ACCELERATOR_KEY,
                                                             KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_DOWN_MASK)),
                                                new Property(Action.SMALL_ICON,
                                                             ResourceManager.getIcon("small/gearwheel.gif")),
                                                new MethodInvocation(this, "execute"));

    /**
     * Background execution has no accelerator and is bound to executeBackground by name.
     */
    private final Action action_executeBackground = new GenericAction(
                                                Language.getText("objects.executor.execute-background"),
                                                new Property(Action.SHORT_DESCRIPTION,
                                                             Language.getText("objects.executor.execute-background-description")),
                                                new Property(Action.SMALL_ICON,
                                                             ResourceManager.getIcon("small/gearwheel.gif")),
                                                new MethodInvocation(this, "executeBackground"));


    /**
     * Brings the compiler tab to the front first so its output is visible while it compiles.
     */
    public void compile()
    {
        tabs.setSelectedComponent(compilator);
        compilator.compile();
    }

    public void execute()
    {
        tabs.setSelectedComponent(executor);
        executor.execute();
    }

    /**
     * Runs through the executor without changing the selected tab.
     */
    public void executeBackground()
    {
        executor.executeBackground();
    }
    
    /**
     * Picks a layout by pool id: "pages", "privs" or anything else. item must be a non-null
     * OmeaObjectId, because it is cast and dereferenced before any check. Each branch touches the
     * tabs only when tab 0 or 1 holds the wrong pane, so consecutive items from one pool leave the
     * tabs alone.
     */
    public void startEditing(Object item) {
        if (((OmeaObjectId)item).getPool().getId().equals("pages")) {
            
            if ((tabs.getComponentAt(1)!=pageRelatedElement.getPane())||
                (tabs.getComponentAt(0)!=pageProperties.getPane())
               ) {
                // The selected index is saved and restored by number, so the user stays on the
                // same tab position across the swap.
                int selectedIndex=tabs.getSelectedIndex();
                tabs.setComponentAt(0, pageProperties.getPane());
                tabs.setComponentAt(1, pageRelatedElement.getPane());
                // In the page layout, tab 1 carries the privileges title.
                tabs.setTitleAt(1, Language.getText("objects.privs"));
                tabs.setSelectedIndex(selectedIndex);
                tabs.repaint();
            }
            
                        
            // Drops a roles tab left from a privilege layout, which puts the compiler back at
            // index 2.
            if (tabs.getComponentAt(2)==privsRelatedRoles.getPane()) {
                tabs.removeTabAt(2);
                tabs.repaint();
            }
            
            pageRelatedElement.startEditing(item);
            pageProperties.startEditing(item);
            
        }
        else if (((OmeaObjectId)item).getPool().getId().equals("privs")) {
            
            if ((tabs.getComponentAt(1)!=privsRelatedPages.getPane())||
                (tabs.getComponentAt(0)!=privilegesProperties.getPane())
            ) {
                // Restoring by number after the insert at 2 means a user on the compiler tab
                // (index 2) ends up on the new roles tab, while indices 0 and 1 keep their tab.
                int selectedIndex=tabs.getSelectedIndex();
                tabs.setComponentAt(0, privilegesProperties.getPane());
                tabs.setComponentAt(1, privsRelatedPages.getPane());
                tabs.setTitleAt(1, Language.getText("objects.pages"));
                // Inserting the roles tab at 2 moves compiler to 3 and executor to 4. The guard
                // above runs this only when entering the privs layout, and every other layout
                // removes the tab, so it is never inserted twice.
                tabs.insertTab(Language.getText("objects.roles"), null, privsRelatedRoles.getPane(),
                                      null, 2);
                tabs.setSelectedIndex(selectedIndex);
                tabs.repaint();
            }

            // All three privilege editors get the item; the related editors skip non-privs items,
            // but the pool here is already privs.
            privsRelatedPages.startEditing(item);
            privilegesProperties.startEditing(item);
            privsRelatedRoles.startEditing(item);
            
        }
        else {
            
            if ((tabs.getComponentAt(1)!=objectUsages.getPane())||
                (tabs.getComponentAt(0)!=objectProperties.getPane()))
            {
                int selectedIndex=tabs.getSelectedIndex();
                tabs.setComponentAt(0, objectProperties.getPane());
                tabs.setComponentAt(1, objectUsages.getPane());
                tabs.setTitleAt(1, Language.getText("objects.related-elements"));
                tabs.setSelectedIndex(selectedIndex);
                tabs.repaint();
            }
            

            // Same roles-tab removal as in the page branch.
            if (tabs.getComponentAt(2)==privsRelatedRoles.getPane()) {
                tabs.removeTabAt(2);
                tabs.repaint();
            }
            
            // The usages viewer receives every item outside pages and privs and shows an empty
            // list unless the pool is "objects". The properties editor is started only for that
            // pool, so items from other pools leave it on its previous item.
            objectUsages.startEditing(item);
            if (((OmeaObjectId)item).getPool().getId().equals("objects"))
                objectProperties.startEditing(item);
        }        
    }

    /**
     * Stops all seven sub-editors, whether or not their panes are shown at the moment.
     */
    public void stopEditing() {
        objectProperties.stopEditing();
        objectUsages.stopEditing();
        pageRelatedElement.stopEditing();
        pageProperties.stopEditing();
        privilegesProperties.stopEditing();
        privsRelatedPages.stopEditing();
        privsRelatedRoles.stopEditing();
    }

    /**
     * Cancels the sub-editors one after another; a VetoException from one propagates and skips the
     * calls after it.
     */
    public void cancelEditing() throws VetoException {
        objectProperties.cancelEditing();
        objectUsages.cancelEditing();
        privsRelatedPages.cancelEditing();
        pageRelatedElement.cancelEditing();
        privilegesProperties.cancelEditing();
        privsRelatedRoles.cancelEditing();
    }
    
    /**
     * The panel itself serves as the editor's component.
     */
    public Component getPane() { return this; }
    
    /**
     * Disposes the three property editors; for the page and privilege editors this unregisters
     * their bridges from the edit context.
     */
    public void dispose() {
        objectProperties.dispose();
        privilegesProperties.dispose();
        pageProperties.dispose();
    }
}
