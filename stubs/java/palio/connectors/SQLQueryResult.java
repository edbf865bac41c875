// Stand-in for the maker's jPALIO connectors: the rows a SELECT on a connector read, their columns and the total count.
package palio.connectors;

import java.util.ArrayList;
import java.util.List;

public class SQLQueryResult
{
    /** Column names, and the Java class name of each column's values. */
    public String[] columnNames;
    public String[] columnTypes;

    /** The rows read, one value per column. */
    public List<Object[]> data = new ArrayList<Object[]>();

    /** How many rows the SELECT gives in all. */
    public long allCount;
}
