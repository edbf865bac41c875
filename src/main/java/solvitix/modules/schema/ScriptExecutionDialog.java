/*
 * Shows a generated script in an editable text area and runs it on the connector picked from a
 * combo box. OK is allowed only while a connector is chosen and the script is not blank. On OK the
 * script is split into statements, and they are sent to the session one after another. A failure
 * shows an error and returns false to the dialog.
 */
package solvitix.modules.schema;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import solvitix.gui.OkCancelFormsDialog;
import solvitix.project.Session;
import solvitix.util.Language;

import palio.application.util.Messages;

import torn.omea.framework.errors.OmeaException;

/**
 *  Shows a generated script and runs it on the chosen connector.
 */
public class ScriptExecutionDialog extends OkCancelFormsDialog
{
    private final Session session;
    private final JComboBox connectorField;
    private final JTextArea scriptField;

    public ScriptExecutionDialog(GenerateScriptDialog parent, ComboBoxModel connectors, String connector, String script, Session session)
    {
        // Document-modal, so only the generator dialog it was opened from is blocked.
        super(parent, Language.getText("schema.generate.script"), ModalityType.DOCUMENT_MODAL);
        this.session = session;
        connectorField = new JComboBox(connectors);
        // Preselects the connector the generator used; it must be one of the model's items to show
        // as selected.
        connectorField.setSelectedItem(connector);
        scriptField = new JTextArea(script);
        scriptField.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        // Changes in either field re-check the OK button through validateFields.
        updateOkButtonOnChange(connectorField);
        updateOkButtonOnChange(scriptField);
        initPackAndShow(new Dimension(600, 500));
    }

    @Override
    public DefaultFormBuilder defineLayout()
    {
        // Two columns after a 4dlu gap: the label and a growing field. The second row holds the
        // script area, at least 200dlu high and growing, and it spans all three columns.
        DefaultFormBuilder formBuilder = new DefaultFormBuilder(new FormLayout("p, 4dlu, p:grow", "p, 4dlu, fill:200dlu:grow"));
        CellConstraints cc = new CellConstraints();
        formBuilder.addLabel(Language.getText("schema.execute.connector"), cc.xy(1, 1));
        formBuilder.add(connectorField, cc.xy(3, 1));
        formBuilder.add(new JScrollPane(scriptField), cc.xyw(1, 3, 3));
        return formBuilder;
    }

    @Override
    public boolean validateFields()
    {
        // Whitespace alone counts as an empty script.
        return connectorField.getSelectedItem() != null && scriptField.getText().trim().length() > 0;
    }

    @Override
    public boolean executeAction()
    {
        try
        {
            // The cast assumes the connector model holds strings.
            execute(session, (String) connectorField.getSelectedItem(), scriptField.getText());
            return true;
        }
        catch (OmeaException e)
        {
            Messages.showErrorMessage(Language.getText("connectors.execute-query-failed"), e);
            return false;
        }
    }

    /** Runs the statements of the script (each ending with a semicolon at the end of a line) one by one. */
    static void execute(Session session, String connector, String script) throws OmeaException
    {
        // A statement ends at a semicolon followed only by whitespace up to a line break or the
        // end of the text. Example: "create table t (x int);\ninsert into t values (1); \n" gives
        // two statements, each without its semicolon. "a; b;" on one line stays one statement, "a;
        // b". Blank pieces are skipped, and the loop stops at the first statement that throws.
        for (String statement : script.split(";\\s*(\n|$)"))
            if (statement.trim().length() > 0)
                session.schemaExecute(statement, connector);
    }
}
