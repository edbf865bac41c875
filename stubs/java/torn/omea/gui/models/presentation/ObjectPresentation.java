// Stand-in for the maker's torn.omea.gui library: how an object is shown in lists, trees and tables (title, icon, info, hint, flag).
package torn.omea.gui.models.presentation;

import javax.swing.Icon;

import torn.omea.gui.models.ObjectChangesModel;
import torn.omea.gui.models.ObjectTransferModel;
import torn.omea.gui.models.ResultUnavailableException;

public interface ObjectPresentation<T> extends ObjectTransferModel, ObjectChangesModel<T>
{
    String getTitle(T object) throws ResultUnavailableException;

    Icon getIcon(T object) throws ResultUnavailableException;

    /** A second text shown beside the title, or null. */
    String getInfo(T object) throws ResultUnavailableException;

    /** The tool tip, or null. */
    String getHint(T object) throws ResultUnavailableException;

    /** A small icon marking the object, or null. */
    Icon getFlag(T object) throws ResultUnavailableException;
}
