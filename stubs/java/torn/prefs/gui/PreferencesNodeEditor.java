// Stand-in for the maker's torn.prefs library: the pane that edits the values of one preferences node (a tab of TabBasedPreferencesEditor).
package torn.prefs.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import torn.prefs.Preferences;

/**
 *  A row per edited key: "key" of the node, or "child/key" of a node below it. The tab's title is the pane's name.
 */
public class PreferencesNodeEditor extends JPanel
{
    private final JPanel rows = new JPanel(new GridLayout(0, 2, 8, 2));
    private final List<Runnable> loaders = new ArrayList<Runnable>();
    private Preferences node;
    private boolean loading;

    public PreferencesNodeEditor()
    {
        super(new BorderLayout());
        JPanel top = new JPanel(new BorderLayout());
        top.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        top.add(rows, BorderLayout.NORTH);
        JScrollPane scrollPane = new JScrollPane(top);
        scrollPane.setPreferredSize(new Dimension(520, 380));
        add(scrollPane);
    }

    /** The edited node (a scratchpad's); the controls show its values. */
    void setNode(Preferences node)
    {
        this.node = node;
        loading = true;
        for (Runnable loader : loaders)
            loader.run();
        loading = false;
    }

    private Object get(String key)
    {
        int slash = key.lastIndexOf('/');
        return slash < 0 ? node.get(key) : node.node(key.substring(0, slash)).get(key.substring(slash + 1));
    }

    // an edited int stays an int; a value that is not one is not put
    private void put(String key, Object value)
    {
        int slash = key.lastIndexOf('/');
        if (loading)
            return;
        try
        {
            if (get(key) instanceof Integer)
                value = Integer.valueOf(((String) value).trim());
        }
        catch (NumberFormatException ex)
        {
            return;
        }
        (slash < 0 ? node : node.node(key.substring(0, slash))).put(key.substring(slash + 1), value);
    }

    private void addRow(String label, JComponent control, Runnable loader)
    {
        rows.add(new JLabel(label));
        rows.add(control);
        loaders.add(loader);
    }

    protected void addCheckBox(final String key, String label)
    {
        final JCheckBox box = new JCheckBox();
        box.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                put(key, Boolean.valueOf(box.isSelected()));
            }
        });
        addRow(label, box, new Runnable()
        {
            public void run()
            {
                box.setSelected(Boolean.TRUE.equals(get(key)));
            }
        });
    }

    protected void addColorChooser(final String key, final String label)
    {
        final JButton button = new JButton(" ");
        button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                Color color = JColorChooser.showDialog(button, label, button.getBackground());
                if (color != null)
                {
                    button.setBackground(color);
                    put(key, color);
                }
            }
        });
        addRow(label, button, new Runnable()
        {
            public void run()
            {
                button.setBackground((Color) get(key));
            }
        });
    }

    /** Edits a string or int value. */
    protected void addTextField(final String key, String label)
    {
        final JTextField field = new JTextField();
        field.getDocument().addDocumentListener(new DocumentListener()
        {
            public void insertUpdate(DocumentEvent e)
            {
                put(key, field.getText());
            }

            public void removeUpdate(DocumentEvent e)
            {
                put(key, field.getText());
            }

            public void changedUpdate(DocumentEvent e)
            {
            }
        });
        addRow(label, field, new Runnable()
        {
            public void run()
            {
                Object value = get(key);
                field.setText(value == null ? "" : value.toString());
            }
        });
    }

    /** Edits a value that is one of <code>values</code>, shown by their descriptions. */
    protected void addChoice(final String key, String label, final String[] values, String[] descriptions)
    {
        final JComboBox combo = new JComboBox(descriptions);
        combo.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (combo.getSelectedIndex() >= 0)
                    put(key, values[combo.getSelectedIndex()]);
            }
        });
        addRow(label, combo, new Runnable()
        {
            public void run()
            {
                combo.setSelectedIndex(Arrays.asList(values).indexOf(get(key)));
            }
        });
    }
}
