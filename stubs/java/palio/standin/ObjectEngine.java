// Stand-in for the jPALIO server's object compiler and executor: the inclusion of another object's text by $*N.
package palio.standin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import palio.application.util.CommonsLanguage;

public class ObjectEngine
{
    private static final Pattern INCLUSION = Pattern.compile("\\$\\*(\\d+)");

    /** A compiler's message at a line and column (from 1) of the text. */
    public static class Message
    {
        public final int line, column;
        public final String text;

        Message(int line, int column, String text)
        {
            this.line = line;
            this.column = column;
            this.text = text;
        }

        public String toString()
        {
            return line + ":" + column + "  " + text;
        }
    }

    /** A message for each inclusion of an object that does not exist. */
    public static List<Message> compile(Connection connection, String text) throws SQLException
    {
        List<Message> messages = new ArrayList<Message>();
        Matcher m = INCLUSION.matcher(text);
        while (m.find())
            if (content(connection, m.group(1)) == null)
                messages.add(new Message(text.substring(0, m.start()).split("\n", -1).length,
                    m.start() - text.lastIndexOf('\n', m.start()), MessageFormat.format(
                    CommonsLanguage.getText("standin.object-missing"), m.group(1))));
        return messages;
    }

    /** The text with each inclusion replaced by the included object's executed text; a missing object or an
     *  inclusion of an object being executed (<code>open</code>) is reported in its place. */
    public static String execute(Connection connection, String text, Set<Long> open) throws SQLException
    {
        StringBuffer out = new StringBuffer();
        Matcher m = INCLUSION.matcher(text);
        while (m.find())
        {
            String content = content(connection, m.group(1));
            Long id = Long.valueOf(m.group(1));
            if (content == null || !open.add(id))
                content = "[" + MessageFormat.format(content == null ? CommonsLanguage.getText("standin.object-missing")
                    : CommonsLanguage.getText("standin.object-cycle"), m.group(1)) + "]";
            else
            {
                content = execute(connection, content, open);
                open.remove(id);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(content));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** The object's text (objects.tag → "object tags".content), null when there is no such object. */
    private static String content(Connection connection, String id) throws SQLException
    {
        try (PreparedStatement statement = connection.prepareStatement("select coalesce(t.\"content\", '') from \"objects\" o"
            + " left join \"object tags\" t on t.\"id\" = o.\"tag\" where o.\"id\" = ?"))
        {
            statement.setLong(1, Long.parseLong(id));
            ResultSet result = statement.executeQuery();
            return result.next() ? result.getString(1) : null;
        }
    }
}
