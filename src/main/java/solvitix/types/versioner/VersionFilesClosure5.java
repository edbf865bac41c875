package solvitix.types.versioner;

import java.awt.event.ActionEvent;

import torn.gui.ExtendedAction;
import torn.omea.gui.selectors.Selector;
import torn.util.Property;

/**
 *  Adds a file to the version selected: a full one, or an update from a version the user picks.
 */
public class VersionFilesClosure5 extends ExtendedAction
{
    private final VersionFiles files;
    private final Selector versionSelector;

    public VersionFilesClosure5(VersionFiles files, String name, Property description, Property menuItemIcon, Property smallIcon,
                                Selector versionSelector)
    {
        super(name, description, menuItemIcon, smallIcon);
        this.files = files;
        this.versionSelector = versionSelector;
    }

    public void actionPerformed(ActionEvent e)
    {
        // pending: Versions and version files
    }
}
