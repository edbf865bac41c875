/*
 * A dialog base whose OK button is enabled only while the subclass's validateFields returns true.
 * The check reruns on every change from components registered with updateOkButtonOnChange. OK
 * validates again, then runs executeAction. Only when both succeed does getResult become true and
 * the dialog close. Cancel and the window close box both just dispose, so the result stays false.
 */
package solvitix.gui;

import com.jgoodies.forms.factories.ButtonBarFactory;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.text.JTextComponent;

import solvitix.util.AbstractDocumentListener;
import solvitix.util.Disposal;

import palio.application.util.CommonsLanguage;

public abstract class OkCancelFormsDialog extends FormsDialog
{
	private final JButton okButton = new JButton( CommonsLanguage.getText( "generics.ok" ));
	private final OkButtonEnabler okButtonEnabler  = new OkButtonEnabler();

	private boolean okButtonUpdaterEnabled = true;
	
	/**
	 * Starts false and is set true only in onOK after a successful action.
	 */
	private boolean[] result = new boolean [] {false};

	protected JComponent createButtonPane()
	{
		// Sets the initial OK state before any listened component changes.
		okButtonEnabler.itemStateChanged(null);
		
		class Listener extends WindowAdapter implements ActionListener
		{
			@Override
			public void windowClosing( WindowEvent e )
			{
				dispose();
			}

			public void actionPerformed( ActionEvent e )
			{
				if( e.getSource() == okButton )
					onOK();
				else
					dispose();
			}
		}

		Listener listener = new Listener();

		okButton.addActionListener( listener );
		JButton cancelButton = new JButton( CommonsLanguage.getText("generics.cancel") );
		cancelButton.addActionListener( listener );
		getRootPane().setDefaultButton( okButton );
		// The close box does nothing by itself and is handled by the listener's windowClosing, so
		// it behaves like Cancel.
		setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );
		addWindowListener( listener );
		return ButtonBarFactory.buildOKCancelBar( okButton, cancelButton );
	}

	public abstract boolean executeAction();
	
	public abstract boolean validateFields();

	public boolean getResult()
	{
		return result[0];
	}
	
	public OkCancelFormsDialog( Frame parent, String title, Dialog.ModalityType modality) {
		super( parent, title, modality);
	}

	public OkCancelFormsDialog( Dialog parent, String title, Dialog.ModalityType modality) {
		super( parent, title, modality);
	}
	
	protected void onOK()
	{
		// Validation runs again here even though the button tracks it. A false executeAction keeps
		// the dialog open with the result unchanged.
		if(validateFields())
			if(executeAction()) {
				result[0] = true;
				dispose();
			}
	}

	protected void updateOkButtonOnChange( ItemSelectable selector )
	{
		// Listeners are removed through the dialog's disposals.
		addDisposal( Disposal.addItemListenerAndCreateDisposal( selector, okButtonEnabler ));
	}

	protected void updateOkButtonOnChange( JTextComponent textComponent )
	{
		addDisposal( Disposal.addDocumentListenerAndCreateDisposal( textComponent.getDocument(), okButtonEnabler ));
	}

	class OkButtonEnabler extends AbstractDocumentListener implements ItemListener
	{
		public void itemStateChanged( ItemEvent e )
		{
			update();
		}

		private void update()
		{
			// While the updater is off, changes do not revalidate. The button keeps its last
			// state.
			if( okButtonUpdaterEnabled)
				updateOkButton();
		}

		@Override
		protected void documentUpdate( DocumentEvent e )
		{
			update();
		}
	}

	protected void setOkButtonUpdaterEnabled( boolean enabled )
	{
		okButtonUpdaterEnabled = enabled;

		// Turning it back on runs one update, so edits made while it was off are reflected.
		if( enabled )
			okButtonEnabler.update();
	}

	protected void updateOkButton()
	{
		boolean shouldEnable = validateFields();
		// setEnabled is called only when the state actually changes.
		if( shouldEnable != okButton.isEnabled() )
			okButton.setEnabled( shouldEnable );
	}
}
