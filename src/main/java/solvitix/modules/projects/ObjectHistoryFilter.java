/*
 * Filters designer history records down to one object, matched by pool id and formatted id, or
 * down to one object type, matched by pool id, with a checkbox and a combo box for each choice.
 * Checkbox changes and combo actions both go through stateChanged, which keeps at most one
 * checkbox on and then fires a change event to the filter's listeners. getQuery turns the current
 * choice into a query over the designer history pool and matches all records when neither box is
 * checked or nothing is selected. The object combo has no items until setObject fills it with one
 * object.
 */
package solvitix.modules.projects;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import solvitix.types.palio.PalioEnvironment;
import solvitix.util.Language;

import palio.application.filters.AbstractFilter;
import palio.application.gui.Swing;
import palio.services.designer.PalioMetaData;

import torn.gui.DataModels;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;
import torn.omea.framework.core.Query;
import torn.omea.framework.functions.OmeaFunctions;
import torn.omea.framework.queries.Queries;
import torn.omea.gui.models.ResultUnavailableException;
import torn.omea.gui.models.presentation.AbstractPresentation;
import torn.omea.gui.models.presentation.ObjectPresentation;
import torn.omea.gui.swing.SwingModels;
import torn.omea.utils.JavaUtils;
import torn.util.ResourceManager;

public class ObjectHistoryFilter extends AbstractFilter implements
    ChangeListener, ActionListener
{
    private final String title;
    private final JCheckBox useOnlySelected;
    private final JCheckBox useOnlyTypes;
    private final JComboBox selectedObject;
    private final JComboBox selectedType;
    private final JComponent pane;

    public OmeaPool getPool()
    {
        return PalioMetaData.designerHistory();
    }

    public ObjectHistoryFilter(PalioEnvironment environment, String title)
    {
        this.title = title;
        useOnlySelected = new JCheckBox(Language.getText(
            "designer-history.only-object") + ':');
        selectedObject = new JComboBox();
        selectedObject.setRenderer(environment.cachedGlobalListRenderer());
        // The object combo is disabled, so its value can only be changed through setObject.
        selectedObject.setEnabled(false);
        useOnlyTypes = new JCheckBox(Language.getText("designer-history" +
            ".only-type") + ':');
        // Each row of getFilterablePools becomes one combo item, and the renderer reads its title
        // and icon from that row.
        selectedType = new JComboBox(getFilterablePools());
        selectedType.setRenderer(SwingModels.createListRenderer(
            getFilterablePoolsContent()));

        pane = Swing.borderVertical(8, Swing.boxVertical(new Component[] {
            Swing.borderHorizontal(8, useOnlySelected, selectedObject, null),
            Swing.borderHorizontal(8, useOnlyTypes, selectedType, null),
        }), null, null);
        
        // Checkboxes report through ChangeListener and combos through ActionListener, but both
        // paths end in stateChanged.
        useOnlySelected.addChangeListener(this);
        useOnlyTypes.addChangeListener(this);
        selectedObject.addActionListener(this);
        selectedType.addActionListener(this);
    }
    
    /**
     * Typy, podle kterých lze filtrovat: id poolu, ikona a název.
     */
    private Object[][] getFilterablePools()
    {
        // Each row holds the pool id compared with a record's objectPool at index 0, an icon
        // resource path at index 1 and a localized title at index 2.
        return new Object[][] {
            { "types", "small/folder.gif", Language.getText("types.title") },
            { "objects", "cool/objects.gif",
                Language.getText("objects.module-title") },
            { "pages", "cool/page.gif",
                Language.getText("pages.module-title") },
            { "privs", "cool/key.gif",
                Language.getText("privs.module-title") },
            { "roles", "cool/roles.gif",
                Language.getText("roles.module-title") },
            { "media", "cool/picture.gif",
                Language.getText("media.title") },
            { "tasks", "cool/tasks.gif",
                Language.getText("tasks.title") },
            { "globals", "cool/parameters.gif",
                Language.getText("globals.title") },
        };
    }

    private ObjectPresentation<Object[]> getFilterablePoolsContent()
    {
        return new AbstractPresentation<Object[]>()
        {
            public String getTitle(Object[] object)
                throws ResultUnavailableException
            {
                return (String)object[2];
            }
            
            public Icon getIcon(Object[] object)
                throws ResultUnavailableException
            {
                return ResourceManager.getIcon((String)object[1]);
            }
        };
    }

    /**
     * Checking the object box first turns off a checked type box through stateChanged; the combo
     * then gets a one-item model holding only this object.
     */
    public void setObject(OmeaObjectId object)
    {
        useOnlySelected.setSelected(true);
        selectedObject.setModel(DataModels.createComboBoxModel(
            new Object[] { object }));
        selectedObject.setSelectedItem(object);
        useOnlyTypes.setSelected(false);
    }

    public Query getQuery()
    {
        // The object choice takes precedence over the type choice; a null selection in either
        // branch falls back to matching every record.
        if (useOnlySelected.isSelected())
        {
            OmeaObjectId selectedObject = (OmeaObjectId)
                this.selectedObject.getSelectedItem();
            // A record matches only when both its objectPool equals the object's pool id and its
            // objectID equals the formatted object id.
            if (selectedObject == null) return Queries.all(getPool());
            else
                return Queries.and(Queries.isEqual(
                    OmeaFunctions.attribute(getPool(), "objectPool"),
                    OmeaFunctions.fixed(selectedObject.getPool().getId())),
                    Queries.isEqual(
                        OmeaFunctions.attribute(getPool(), "objectID"),
                        OmeaFunctions.fixed(JavaUtils.format(selectedObject))));
        }
        else
        if (useOnlyTypes.isSelected())
        {
            Object[] selectedType = (Object[])this.selectedType.
                getSelectedItem();
            if (selectedType == null) return Queries.all(getPool());
            else
                return Queries.isEqual(
                    OmeaFunctions.attribute(getPool(), "objectPool"),
                    OmeaFunctions.fixed(selectedType[0]));
        }
        else return Queries.all(getPool());
    }

    public String getTitle()
    {
        return title;
    }

    public Component getPane()
    {
        return pane;
    }

    /**
     * These record which checkbox was on before the latest change, so that when both end up
     * checked stateChanged can tell which one to turn off.
     */
    private boolean wasSelected = false;
    private boolean wasTypes = false;
    
    public void stateChanged(ChangeEvent e)
    {
        // E.g. the object box is on (wasSelected true) and the user checks types: the object box
        // is unchecked, and that nested stateChanged records wasSelected false and wasTypes true
        // and fires; the outer call then fires again.
        if (useOnlySelected.isSelected() && useOnlyTypes.isSelected())
        {
            if (wasSelected)
            {
                useOnlySelected.setSelected(false);
                wasSelected = false;
            }
            else
            if (wasTypes)
            {
                useOnlyTypes.setSelected(false);
                wasTypes = false;
            }
        }
        else
        {
            wasSelected = useOnlySelected.isSelected();
            wasTypes = useOnlyTypes.isSelected();
        }
        // An event fires on every call, including the nested calls caused by unchecking a box
        // above.
        fireChangeEvent(e);
    }

    public void actionPerformed(ActionEvent e)
    {
        // Combo actions reuse the checkbox logic, with the combo as the event source.
        stateChanged(new ChangeEvent(e.getSource()));
    }

    public void clear()
    {
        // Unchecking both boxes makes getQuery match all records; the combo contents are left as
        // they are.
        useOnlySelected.setSelected(false);
        useOnlyTypes.setSelected(false);
    }
}
