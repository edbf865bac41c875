// Stand-in for the maker's palio.application.filters library: filters shown together, whose active ones make one query.
package palio.application.filters;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import palio.application.gui.Swing;

import torn.omea.framework.core.Query;
import torn.omea.framework.queries.Queries;

/** Changes of the filters reach the listeners together, a moment after the last one (or at once by flush). */
public class FilterPane implements ActionListener, ChangeListener
{
    private final Filter[] filters;
    private final JCheckBox[] boxes;
    private final JPanel panes = new JPanel(new CardLayout());
    private final JComponent leftPane;
    private final JComponent pane;
    private final Timer timer = new Timer(400, this);
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();

    public FilterPane(Filter[] filters)
    {
        this.filters = filters;
        boxes = new JCheckBox[filters.length];
        for (int i = 0; i < filters.length; i++)
        {
            boxes[i] = new JCheckBox(filters[i].getTitle());
            boxes[i].addActionListener(this);
            filters[i].addChangeListener(this);
            panes.add(filters[i].getPane(), filters[i].getTitle());
        }
        leftPane = Swing.boxVertical(boxes);
        pane = Swing.borderHorizontal(8, leftPane, panes, null);
        show(filters[0]);
        timer.setRepeats(false);
        timer.start();
    }

    /** The list of the filters, each with its check box. */
    public JComponent getLeftPane()
    {
        return leftPane;
    }

    /** The list of the filters beside the active filter's pane. */
    public JComponent getPane()
    {
        return pane;
    }

    /** The checked filters' queries joined, or null when none is checked. */
    public Query getQuery()
    {
        Query query = null;
        for (int i = 0; i < filters.length; i++)
            if (boxes[i].isSelected())
                query = (query == null) ? filters[i].getQuery() : Queries.and(query, filters[i].getQuery());
        return query;
    }

    public void addChangeListener(ChangeListener listener)
    {
        listeners.add(listener);
    }

    public void clear()
    {
        for (int i = 0; i < filters.length; i++)
        {
            filters[i].clear();
            boxes[i].setSelected(false);
        }
        timer.restart();
    }

    /** Checks the filter and shows its pane. */
    public void setActiveFilter(Filter filter)
    {
        for (int i = 0; i < filters.length; i++)
            if (filters[i] == filter)
                boxes[i].setSelected(true);
        show(filter);
        timer.restart();
    }

    private void show(Filter filter)
    {
        ((CardLayout) panes.getLayout()).show(panes, filter.getTitle());
        panes.setBorder(new TitledBorder(filter.getTitle()));
    }

    /** Tells the listeners the query now. */
    public void flush()
    {
        timer.stop();
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : listeners)
            listener.stateChanged(event);
    }

    /** A check box clicked shows its filter's pane; the timer flushes. */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == timer)
            flush();
        else
        {
            for (int i = 0; i < filters.length; i++)
                if (boxes[i] == e.getSource())
                    show(filters[i]);
            timer.restart();
        }
    }

    /** A filter changed. */
    public void stateChanged(ChangeEvent e)
    {
        timer.restart();
    }
}
