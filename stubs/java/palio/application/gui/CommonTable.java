// Stand-in for the maker's palio.application.gui library: the application's table of pool objects.
package palio.application.gui;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import torn.omea.gui.models.ObjectContentModel;
import torn.omea.gui.models.lists.ObjectListModel;
import torn.omea.gui.swing.ColumnsConfiguration;
import torn.omea.gui.swing.SwingModels;

public class CommonTable extends JTable
{
    /** A sortable table of the list's objects with the content's columns, of the columns' widths. */
    public CommonTable(ObjectListModel<?> list, ObjectContentModel<?> content, ColumnsConfiguration columns)
    {
        this(SwingModels.createSortableTable(list, content, columns), false);
        for (int i = 0; i < columns.getColumnCount(); i++)
        {
            ColumnsConfiguration.Column column = columns.getColumn(i);
            TableColumn tableColumn = getColumnModel().getColumn(i);
            if (column.getMinWidth() >= 0) tableColumn.setMinWidth(column.getMinWidth());
            if (column.getPreferredWidth() >= 0) tableColumn.setPreferredWidth(column.getPreferredWidth());
            if (column.getMaxWidth() >= 0) tableColumn.setMaxWidth(column.getMaxWidth());
        }
    }

    /**
     *  A table of the model (a default one when null), sorted by the column whose header is clicked; with
     *  horizontalScrolling its columns keep their widths and scroll instead of being fitted to the table's width.
     */
    public CommonTable(TableModel model, boolean horizontalScrolling)
    {
        super(model);
        setAutoCreateRowSorter(true);
        if (horizontalScrolling)
            setAutoResizeMode(AUTO_RESIZE_OFF);
    }
}
