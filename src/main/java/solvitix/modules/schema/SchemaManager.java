/*
 * Lists the instance's database schema files in a two-column table of code and version. Its
 * toolbar action opens the script generation dialog for the selected row. The project and the
 * holders list are loaded once, in the constructor, so the rows keep the order and contents they
 * had when the module was created. A schema's content is loaded only when the action runs.
 */
package solvitix.modules.schema;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import solvitix.main.Module;
import solvitix.modules.schema.project.DefaultSchemaProject;
import solvitix.modules.schema.project.SchemaHolder;
import solvitix.project.Session;
import solvitix.util.Language;

import palio.application.gui.Swing;
import palio.application.util.Messages;

import torn.omea.framework.errors.OmeaException;

/**
 *  The database schema files of the instance; generates the script of the selected one.
 */
public class SchemaManager extends Module
{
    private final DefaultSchemaProject project;
    /**
     * A copy of the project's holders in query order; row n of the table is holders.get(n).
     */
    private final List<SchemaHolder> holders;

    public SchemaManager(Session session) throws OmeaException
    {
        super(session, "SCHEMA_MANAGER", Language.getText("schema.module-title"));
        project = new DefaultSchemaProject(session);
        holders = new ArrayList<SchemaHolder>(project.getSchemas().getObjects());
    }

    @Override
    protected Container createContentPane()
    {
        final JTable table = new JTable(new AbstractTableModel()
        {
            public int getRowCount()
            {
                return holders.size();
            }

            public int getColumnCount()
            {
                return 2;
            }

            public String getColumnName(int column)
            {
                // Column 0 is the code and column 1 the version; getValueAt uses the same split.
                return Language.getText(column == 0 ? "schema.generate.differential-script.name" : "schema.generate.differential-script.version");
            }

            public Object getValueAt(int row, int column)
            {
                return column == 0 ? holders.get(row).getDbFile().getCode() : holders.get(row).getDbFile().getVersion();
            }
        });
        // Single selection gives the action exactly one row to act on.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        final Action generate = new AbstractAction(Language.getText("schema.generate.title"))
        {
            public void actionPerformed(ActionEvent e)
            {
                // Safe to index because the action is enabled only while the selected row is 0 or
                // more.
                SchemaHolder holder = holders.get(table.getSelectedRow());
                try
                {
                    // Loads the schema content from the database on first use, so the dialog opens
                    // with the text in place. A load failure lands in the catch below and no
                    // dialog opens.
                    holder.ensureIsReadyOrDirty();
                    new GenerateScriptDialog((Frame) SwingUtilities.getWindowAncestor(table), project, holder) {};
                }
                catch (Exception ex)
                {
                    Messages.showErrorMessage(ex);
                }
            }
        };
        // Starts disabled because nothing is selected yet; the listener below keeps it in step
        // with the selection.
        generate.setEnabled(false);
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                generate.setEnabled(table.getSelectedRow() >= 0);
            }
        });
        return Swing.borderVertical(8, Swing.toolBar(false, new Object[] { generate }), new JScrollPane(table), null);
    }
}
