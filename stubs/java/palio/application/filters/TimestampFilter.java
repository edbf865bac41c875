// Stand-in for the maker's palio.application.filters library: lets through the objects whose date attribute lies between two dates.
package palio.application.filters;

import java.awt.Component;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import palio.application.gui.Swing;
import palio.application.util.CommonsLanguage;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;
import torn.omea.framework.core.Query;
import torn.omea.framework.errors.OmeaException;
import torn.omea.framework.functions.OmeaFunctions;

public class TimestampFilter extends AbstractFilter
{
    private final OmeaPool pool;
    private final String attribute;
    private final DateFormat format;
    private final String title;
    private final JTextField from = new JTextField(16);
    private final JTextField to = new JTextField(16);
    private final Component pane;

    /**
     *  The dates are typed in the format, or in a default one (yyyy-MM-dd) when it is null; a date is compared
     *  as the format shows it, so both ends are included. A date that does not parse leaves its end open.
     */
    public TimestampFilter(OmeaPool pool, String attribute, DateFormat format, String title)
    {
        this.pool = pool;
        this.attribute = attribute;
        this.format = (format != null) ? format : new SimpleDateFormat("yyyy-MM-dd");
        this.title = title;
        DocumentListener changes = new DocumentListener()
        {
            public void insertUpdate(DocumentEvent e)
            {
                fireChangeEvent(new ChangeEvent(TimestampFilter.this));
            }

            public void removeUpdate(DocumentEvent e)
            {
                insertUpdate(e);
            }

            public void changedUpdate(DocumentEvent e)
            {
            }
        };
        from.getDocument().addDocumentListener(changes);
        to.getDocument().addDocumentListener(changes);
        pane = Swing.borderVertical(8, Swing.boxVertical(new Component[] {
            Swing.borderHorizontal(8, new JLabel(CommonsLanguage.getText("filters.from")), from, null),
            Swing.borderHorizontal(8, new JLabel(CommonsLanguage.getText("filters.to")), to, null),
        }), null, null);
    }

    public String getTitle()
    {
        return title;
    }

    public Component getPane()
    {
        return pane;
    }

    public Query getQuery()
    {
        final Date fromDate = parse(from.getText());
        final Date toDate = parse(to.getText());
        return new Query(pool)
        {
            public boolean accepts(OmeaContext context, OmeaObjectId id) throws OmeaException
            {
                Date date = (Date) OmeaFunctions.attribute(pool, attribute).getResult(context, id);
                if (date == null) return false;
                date = parse(format.format(date));
                return (fromDate == null || !date.before(fromDate)) && (toDate == null || !date.after(toDate));
            }
        };
    }

    private Date parse(String text)
    {
        try
        {
            return format.parse(text.trim());
        }
        catch (ParseException e)
        {
            return null;
        }
    }

    public void clear()
    {
        from.setText("");
        to.setText("");
    }
}
