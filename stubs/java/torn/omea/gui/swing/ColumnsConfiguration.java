// Stand-in for the maker's torn.omea.gui library: the columns of an object table (content slot, title, widths).
package torn.omea.gui.swing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColumnsConfiguration
{
    /** A column showing the content slot <code>id</code>; a width of -1 leaves the table's default. */
    public static class Column
    {
        private final String id;
        private final String title;
        private final int minWidth;
        private final int preferredWidth;
        private final int maxWidth;

        public Column(String id, String title)
        {
            this(id, title, -1, -1, -1);
        }

        public Column(String id, String title, int minWidth, int preferredWidth, int maxWidth)
        {
            this.id = id;
            this.title = title;
            this.minWidth = minWidth;
            this.preferredWidth = preferredWidth;
            this.maxWidth = maxWidth;
        }

        public String getId()
        {
            return id;
        }

        public String getTitle()
        {
            return title;
        }

        public int getMinWidth()
        {
            return minWidth;
        }

        public int getPreferredWidth()
        {
            return preferredWidth;
        }

        public int getMaxWidth()
        {
            return maxWidth;
        }
    }

    private final List<Column> columns;

    public ColumnsConfiguration(Column[] columns)
    {
        this.columns = new ArrayList<>(Arrays.asList(columns));
    }

    public void insertColumn(int index, Column column)
    {
        columns.add(index, column);
    }

    public int getColumnCount()
    {
        return columns.size();
    }

    public Column getColumn(int index)
    {
        return columns.get(index);
    }
}
