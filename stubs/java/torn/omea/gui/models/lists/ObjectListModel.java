// Stand-in for the maker's torn.omea.gui library: an ordered list of objects, usable as a Swing list model.
package torn.omea.gui.models.lists;

import javax.swing.ListModel;

import torn.omea.gui.models.ObjectTransferModel;

public interface ObjectListModel<T> extends ObjectTransferModel, ListModel<T>
{
}
