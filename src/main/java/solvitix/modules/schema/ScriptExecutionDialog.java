package solvitix.modules.schema;

import javax.swing.ComboBoxModel;

import com.jgoodies.forms.builder.DefaultFormBuilder;

import solvitix.gui.OkCancelFormsDialog;
import solvitix.project.Session;
import solvitix.util.Language;

/**
 *  Shows a generated script and runs it on the chosen connector.
 */
public class ScriptExecutionDialog extends OkCancelFormsDialog
{
    public ScriptExecutionDialog(GenerateScriptDialog parent, ComboBoxModel connectors, String connector, String script, Session session)
    {
        // pending: Database schemas and script generation
        super(parent, Language.getText("schema.generate.script"), ModalityType.DOCUMENT_MODAL);
    }

    @Override
    public DefaultFormBuilder defineLayout()
    {
        // pending: Database schemas and script generation
        return null;
    }

    @Override
    public boolean validateFields()
    {
        // pending: Database schemas and script generation
        return false;
    }

    @Override
    public boolean executeAction()
    {
        // pending: Database schemas and script generation
        return false;
    }
}
