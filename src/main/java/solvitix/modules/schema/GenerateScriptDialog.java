/*
 * Lets the user generate a script from the schema in the given holder and pass it on to a script
 * execution dialog. The user picks a generator: either a server connector by name, or a custom
 * vendor configuration whose settings pane is shown inline. The user also picks a script kind:
 * create, drop, or differential against a saved version of a project schema. The constructor
 * builds the fields in a fixed order because the listener helpers it calls read fields that must
 * already exist. Each listener is registered through addDisposal so it can be removed when the
 * dialog is disposed, and each helper runs its listener once at the end so the initial enabled
 * states and contents match the defaults.
 */
package solvitix.modules.schema;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import solvitix.gui.MenuFactory;
import solvitix.gui.OkCancelFormsDialog;
import solvitix.modules.schema.generators.DB2GeneratorConfigurationPane;
import solvitix.modules.schema.generators.GeneratorConfigurationPane;
import solvitix.modules.schema.generators.OracleGeneratorConfigurationPane;
import solvitix.modules.schema.generators.SimpleGeneratorConfigurationPane;
import solvitix.modules.schema.io.DocumentManager;
import solvitix.modules.schema.project.DefaultSchemaProject;
import solvitix.modules.schema.project.SchemaHolder;
import solvitix.modules.schema.sql.GenericDatabaseBuilder;
import solvitix.project.Session;
import solvitix.util.Disposal;
import solvitix.util.Language;

import palio.application.util.Messages;

import pl.com.torn.jpalio.portal.schema.DatabaseSchemaFile;
import pl.com.torn.jpalio.util.VersionUtils;

import torn.omea.framework.errors.OmeaException;
import torn.omea.gui.Comparators;
import torn.omea.utils.JavaUtils;
import torn.schema.SchemaException;
import torn.schema.SchemaLoadingException;
import torn.util.Disposable;
import torn.util.ValidationException;

/**
 * Left abstract; the constructor opens the dialog itself through initPackAndShow once every field
 * and listener is in place.
 */
public abstract class GenerateScriptDialog extends OkCancelFormsDialog {
	private final DefaultSchemaProject project;
	private final SchemaHolder holder;
	
	private final JRadioButton generatorForConnectorField;
	private final JComboBox connectorField;
	
	private final JRadioButton generatorCustomField;
	private final JComboBox vendorField;
	private final JPanel customConfigurationContainer;
	
	private final JRadioButton createScriptField;
	private final JRadioButton dropScriptField;
	private final JRadioButton differentialScriptField;
	private final JComboBox schemaNameField;
	private final JComboBox schemaVersionField;
	
	
	public GenerateScriptDialog(Frame parent, DefaultSchemaProject project, SchemaHolder holder) throws OmeaException {
		super(parent, Language.getText("schema.generate.title"), Dialog.ModalityType.DOCUMENT_MODAL);
		this.holder = holder;
		this.project = project;
		
		generatorForConnectorField = new JRadioButton(Language.getText("schema.generate.connector-based"), true);
		generatorCustomField = new JRadioButton(Language.getText("schema.generate.custom"), false);
		MenuFactory.createRadioGroup(generatorForConnectorField, generatorCustomField);
		// Reads the connector names from the session, which is why the constructor can throw
		// OmeaException.
		connectorField = createConnectorsField(project.getContext().getSession());
		
		customConfigurationContainer = new JPanel(new BorderLayout());
		vendorField = createVendorField();
		// Must come after both connectorField and vendorField are assigned, because its listener
		// runs at once and enables one of them.
		disableVendorOrConnectorDependingOnGeneratorSourceSelected();
		
		createScriptField = new JRadioButton(Language.getText("schema.generate.full-script"), true);
		dropScriptField = new JRadioButton(Language.getText("schema.generate.drop-script"), true);
		differentialScriptField = new JRadioButton(Language.getText("schema.generate.differential-script"), false);
		MenuFactory.createRadioGroup(createScriptField, dropScriptField, differentialScriptField);
		
		// The holder's own schema code is offered as the default name for a differential script
		// when the holder has a database file.
		schemaNameField = createSchemaNameField(project, holder.getDbFile() != null ? holder.getDbFile().getCode() : null);
		schemaVersionField = new JComboBox();
		// Must follow the creation of both schema combos, since the updater fills
		// schemaVersionField from the name currently selected in schemaNameField.
		updateVersionChoiceToSelectedSchemaName();
		enableSchemaNameVersionFieldsWhenDifferentialScript();
		
		// Each watched field triggers a re-check of the OK button; vendorField and
		// generatorCustomField are not in this list.
		updateOkButtonOnChange(connectorField);
		updateOkButtonOnChange(createScriptField);
		updateOkButtonOnChange(dropScriptField);
		updateOkButtonOnChange(differentialScriptField);
		updateOkButtonOnChange(schemaNameField);
		updateOkButtonOnChange(schemaVersionField);
		
		initPackAndShow(new Dimension(500, 400));
	}
	
	
	@Override
	public DefaultFormBuilder defineLayout() {
		// Five columns: an indent column, a label or radio column and a growing field column,
		// separated by gaps; the spans of 3 and 5 below stretch a component over the indent or
		// over the whole row.
		DefaultFormBuilder formBuilder = new DefaultFormBuilder(new FormLayout("left:12dlu, 4dlu, left:p, 4dlu, p:grow", ""));
		formBuilder.appendSeparator(Language.getText("schema.generate.generator"));
		formBuilder.append(generatorForConnectorField, 3);
		formBuilder.append(connectorField);
		formBuilder.nextLine();
		
		formBuilder.append(generatorCustomField, 3);
		formBuilder.append(vendorField);
		formBuilder.nextLine();
		
		// The empty strings fill the indent column so that the custom pane and the differential
		// name and version rows line up under the radio buttons.
		formBuilder.append("");
		formBuilder.append(customConfigurationContainer, 3);
		formBuilder.nextLine();
		
		formBuilder.appendSeparator(Language.getText("schema.generate.script"));
		formBuilder.append(createScriptField, 5);
		formBuilder.nextLine();
		formBuilder.append(dropScriptField, 5);
		formBuilder.nextLine();
		formBuilder.append(differentialScriptField, 5);
		formBuilder.nextLine();
		formBuilder.append("");
		formBuilder.append(Language.getText("schema.generate.differential-script.name"), schemaNameField);
		formBuilder.nextLine();
		formBuilder.append("");
		formBuilder.append(Language.getText("schema.generate.differential-script.version"), schemaVersionField);
		
		return formBuilder;
	}
	
	private boolean validateGenerator() {
		if (generatorForConnectorField.isSelected()) {
			// Connector mode only needs a selected name; the combo is null-selected when the
			// session reports no connectors.
			return connectorField.getSelectedItem() != null;
		} else {
			GeneratorConfigurationPane configuration = (GeneratorConfigurationPane)vendorField.getSelectedItem();
			return configuration != null && configuration.validateFields();
		}
	}
	
	/**
	 * Create and drop need nothing more; a differential script is valid only when both a schema
	 * name and a version are selected, since those identify the base schema.
	 */
	private boolean validateSchemaMode() {
		return createScriptField.isSelected() || dropScriptField.isSelected() ||
			(schemaNameField.getSelectedItem() != null && schemaVersionField.getSelectedItem() != null);
	}
	
	@Override
	public boolean validateFields() {
		return validateGenerator() && validateSchemaMode();
	}

	
	@Override
	public boolean executeAction() {
		try {
			// Serializes the current schema to an XML string; every script kind uses it as either
			// the source or the target.
			String current = DocumentManager.extractDocument(
					GenericDatabaseBuilder.createDocument(holder.getSchema()), 
					"http://spiral.torn.com.pl/dtd/GenericDatabase.dtd"
			);
			
			
			// The generator receives a from/to pair: create is null to current, drop is current to
			// null, and differential is the saved base schema to current.
			String schemaFrom = null;
			String schemaTo = null;
			if (createScriptField.isSelected()) {
				schemaFrom = null;
				schemaTo = current;
				
			} else if (dropScriptField.isSelected()) {
				schemaFrom = current;
				schemaTo = null;
				
			} else {
				schemaTo = current;
				// Looks for the first non-dirty project schema whose database file code and
				// version equal the selected name and version; if none matches, schemaFrom stays
				// null.
				for (SchemaHolder schemaHolder : project.getSchemas().getObjects()) {
					if (schemaHolder.getDbFile() != null && !schemaHolder.isStateOneOf(SchemaHolder.SchemaState.DIRTY)) {
						if (schemaHolder.getDbFile().getCode().equals(schemaNameField.getSelectedItem()) &&
							schemaHolder.getDbFile().getVersion().equals(schemaVersionField.getSelectedItem()) ) {
							
							// ensureIsReadyOrDirty can throw SchemaLoadingException, which is
							// reported as a failure to load the previous schema.
							schemaFrom = DocumentManager.extractDocument(
									GenericDatabaseBuilder.createDocument(schemaHolder.ensureIsReadyOrDirty()),
									"http://spiral.torn.com.pl/dtd/GenericDatabase.dtd");
							
							break;
						}
					}
				}
			}
			
			
			String script;
			if (generatorForConnectorField.isSelected()) {
				// Connector mode sends the selected connector name; custom mode sends the
				// configuration's name and parameters instead.
				script = project.getContext().getSession().schemaGenerateConnector(
						schemaFrom, schemaTo, (String)connectorField.getSelectedItem());
			} else {
				GeneratorConfigurationPane configuration = (GeneratorConfigurationPane)vendorField.getSelectedItem();
				script = project.getContext().getSession().schemaGenerateCustom(
						schemaFrom, schemaTo, configuration.getName(), configuration.getParams());
			}
			
			// The connector model and the current connector selection are passed in every case,
			// including custom mode; the dialog's outcome becomes the result of this action.
			ScriptExecutionDialog result = new ScriptExecutionDialog(this, connectorField.getModel(), (String)connectorField.getSelectedItem(), script, project.getContext().getSession());
			return result.getResult();
			
		} catch (SchemaException e) {
			// Each failure shows a message and then falls through to return false.
			Messages.showErrorMessage(Language.getText("schema.error.cannot-save-schema"), e);
		} catch (IOException e) {
			Messages.showErrorMessage("I/O communication failed", e);
		} catch (OmeaException e) {
			Messages.showErrorMessage(Language.getText("schema.error.sending-to-server-failed"), e);
		} catch (TransformerException e) {
			Messages.showErrorMessage("Transformation to XML failed", e);
		} catch (ValidationException e) {
			Messages.showErrorMessage(Language.getText("schema.error.validation-error"), e);
		} catch (ParserConfigurationException e) {
			Messages.showErrorMessage("XML generator configuration invalid", e);
		} catch (SchemaLoadingException e) {
			Messages.showErrorMessage(Language.getText("schema.error.cannot-load-previous-schema"), e);
		} catch (InterruptedException e) {
			Messages.showErrorMessage("User interface thread interrupted", e);
		}
		return false;
	}

	private JComboBox createConnectorsField(Session session) throws OmeaException {
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		// Copying the keys into a TreeSet lists the connectors in alphabetical order.
		for (String connectorName : new TreeSet<String>(session.getConnectors().keySet())) {
			model.addElement(connectorName);
		}
		
		JComboBox combo = new JComboBox(model);
		combo.setEditable(false);
		// A non-editable JComboBox ignores setSelectedItem for an item that is not in its model,
		// so if no "palio" connector exists, the model's first name stays selected.
		combo.setSelectedItem("palio");
		return combo;
	}

	private JComboBox createVendorField() throws OmeaException {
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		// Five vendor configurations are offered, and the Oracle one is kept in a variable so it
		// can be preselected.
		OracleGeneratorConfigurationPane oracle = new OracleGeneratorConfigurationPane();
		model.addElement(oracle);
		model.addElement(new DB2GeneratorConfigurationPane());
		model.addElement(new SimpleGeneratorConfigurationPane("PostgreSQL"));
		model.addElement(new SimpleGeneratorConfigurationPane("MSSQL"));
		model.addElement(new SimpleGeneratorConfigurationPane("HSQLDB"));
		final JComboBox combo = new JComboBox(model);
		combo.setSelectedItem(oracle);
		
		// Swaps the selected configuration's settings pane into the shared container whenever the
		// vendor selection changes or the custom radio button toggles.
		class GeneratorConfigurationSetter implements ItemListener, Disposable {
			@Override
			public void itemStateChanged(ItemEvent e) {
				customConfigurationContainer.removeAll();
				// In connector mode no pane is shown, so the container is left empty.
				GeneratorConfigurationPane configuration = generatorCustomField.isSelected() ?
						(GeneratorConfigurationPane)combo.getSelectedItem() : null;
				if (configuration != null) {
					customConfigurationContainer.add(configuration.getPane(), BorderLayout.CENTER);
				}
				// revalidate and repaint are needed because components were removed and added
				// after the dialog was laid out; without them the old pane could stay on screen.
				customConfigurationContainer.revalidate();
				customConfigurationContainer.repaint();
			}
			
			@Override
			public void dispose() {
				combo.removeItemListener(this);
				generatorCustomField.removeItemListener(this);
			};
		}
		GeneratorConfigurationSetter setter = new GeneratorConfigurationSetter();
		combo.addItemListener(setter);
		generatorCustomField.addItemListener(setter);
		
		addDisposal(setter);
		// Invoked with a null event to fill the container for the initial state; the handler never
		// reads the event.
		setter.itemStateChanged(null);
		
		return combo;
	}
	
	private JComboBox createSchemaNameField(DefaultSchemaProject project, String defaultSchemaName) {
		Set<String> schemaNames = new TreeSet<String>();
		for (SchemaHolder schemaHolder : project.getSchemas().getObjects()) {
			// Only schemas that have a database file and are not dirty can serve as a differential
			// base, the same filter executeAction applies.
			if (schemaHolder.getDbFile() != null && !schemaHolder.isStateOneOf(SchemaHolder.SchemaState.DIRTY)) {
				schemaNames.add(schemaHolder.getDbFile().getCode());
			}
		}
		
		// The TreeSet removes duplicate codes across versions and sorts them. A
		// DefaultComboBoxModel built from a non-empty array selects its first element.
		JComboBox combo = new JComboBox(new DefaultComboBoxModel(schemaNames.toArray(new Object[schemaNames.size()])));
		// The default name is selected only if it is among the saved names; otherwise the first
		// sorted name remains selected.
		if (!JavaUtils.isEmpty(defaultSchemaName) && schemaNames.contains(defaultSchemaName)) {
			combo.setSelectedItem(defaultSchemaName);
		}
		return combo;
	}
	
	private void updateVersionChoiceToSelectedSchemaName() {
		class SchemaVersionsUpdater implements ItemListener, Disposable {
			@Override
			public void itemStateChanged(ItemEvent e) {
				String currentSchemaName = (String)schemaNameField.getSelectedItem();
				// The reversed comparator orders versions highest first.
				Set<String> schemaVersions = new TreeSet<String>(Comparators.reverse(VersionUtils.comparator));
				// An empty or null name leaves the set empty, so the version combo is cleared.
				if (!JavaUtils.isEmpty(currentSchemaName)) {
					for (SchemaHolder schemaHolder : project.getSchemas().getObjects()) {
						DatabaseSchemaFile schemaFile = schemaHolder.getDbFile();
						if (schemaFile != null && !schemaHolder.isStateOneOf(SchemaHolder.SchemaState.DIRTY) && currentSchemaName.equals(schemaFile.getCode())) {
							schemaVersions.add(schemaFile.getVersion());
						}
					}
				}
				
				DefaultComboBoxModel model = (DefaultComboBoxModel)schemaVersionField.getModel();
				// After removeAllElements the model has no selection, so the first element added,
				// the highest version, becomes selected.
				model.removeAllElements();
				for (String schemaVersion : schemaVersions) {
					model.addElement(schemaVersion);
				}
			}
			
			@Override
			public void dispose() {
				schemaNameField.removeItemListener(this);
			}
		}
		SchemaVersionsUpdater updater = new SchemaVersionsUpdater();
		schemaNameField.addItemListener(updater);
		addDisposal(updater);
		updater.itemStateChanged(null);
	}

	private void disableVendorOrConnectorDependingOnGeneratorSourceSelected() {
		// Enables exactly one of the connector combo and the vendor combo, according to the
		// connector radio button.
		ItemListener listener = new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				boolean connector = generatorForConnectorField.isSelected();
				connectorField.setEnabled(connector);
				vendorField.setEnabled(!connector);
			}
		};
		// The listener is attached only to the connector button; a switch to the custom button
		// reaches it as that button's deselection.
		addDisposal(Disposal.addItemListenerAndCreateDisposal(generatorForConnectorField, listener));
		listener.itemStateChanged(null);
	}

	private void enableSchemaNameVersionFieldsWhenDifferentialScript() {
		class SchemaNameVersionDisabler implements ItemListener, Disposable {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Name and version only matter for a differential script, so they are disabled for
				// create and drop.
				boolean enable = differentialScriptField.isSelected();
				schemaNameField.setEnabled(enable);
				schemaVersionField.setEnabled(enable);
			}

			@Override
			public void dispose() {
				differentialScriptField.removeItemListener(this);
			}
		}
		SchemaNameVersionDisabler updater = new SchemaNameVersionDisabler();
		differentialScriptField.addItemListener(updater);
		addDisposal(updater);
		updater.itemStateChanged(null);
	}
}
