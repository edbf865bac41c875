// Stand-in for the maker's palio.application.filters library: one condition of a filter pane, with its pane and query.
package palio.application.filters;

import java.awt.Component;

import javax.swing.event.ChangeListener;

import torn.omea.framework.core.Query;

public interface Filter
{
    String getTitle();

    Component getPane();

    /** The query of the objects the filter lets through. */
    Query getQuery();

    /** Sets the filter back to letting everything through. */
    void clear();

    void addChangeListener(ChangeListener listener);
}
