/*
 * A modal dialog for editing the recipients, subject and message of an e-mail alert. showEditor
 * first makes sure an SMTP host is configured, opening a mail configuration dialog if not. It then
 * loads the saved settings into the fields and blocks while the dialog is shown. close copies the
 * trimmed field values back into the settings object only when called with false, and showEditor
 * returns that outcome. A document listener on the To and Subject fields keeps OK enabled only
 * while both hold non-blank text.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.MailSettings;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentListener;

public final class FilterEditor extends JDialog {
	
	private MailSettings alert = null;

	private boolean cancelled = false;
	
	// Data
	JTextField toField = new JTextField();
	private JTextField ccField = new JTextField();
	private JTextField bccField = new JTextField();
	/**
	 * Default subject, kept when the saved alert has no subject; %f is one of the tags listed in
	 * the dialog.
	 */
	JTextField subjectField = new JTextField("[LogMX] Alert notification on log file %f");
	private JTextArea messageArea = new JTextArea();
	
	JButton okButton = new JButton("OK");
	
	/**
	 * Constructor
	 * 
	 * @param alert
	 *            email settings to be displayed in dialog for edit
	 */
	public FilterEditor(JDialog owner, MailSettings alert) {
		super(owner, "E-mail alert editor", true);

		this.alert = alert;
		// Only the To and Subject fields are watched, the two that updateOkButton requires to be
		// non-blank.
		DocumentListener documentListener = UiUtils.createDocumentListener(new MailAlertOkButtonRunnable(this));
		toField.getDocument().addDocumentListener(documentListener);
		subjectField.getDocument().addDocumentListener(documentListener);

		// Five rows: two blank spacer labels push the three tag hint lines down, next to the lower
		// part of the message area.
		JPanel tagsLabelsPanel = new JPanel(new GridLayout(5, 1));
		Font ft = toField.getFont().deriveFont(Font.ITALIC, 10f);
		JLabel ljb = new JLabel("You can include:", SwingConstants.RIGHT);
		ljb.setFont(ft);
		ljb.setForeground(Color.DARK_GRAY);
		JLabel ljb2 = new JLabel("%e = log entry", SwingConstants.RIGHT);
		ljb2.setFont(ft);
		ljb2.setForeground(Color.DARK_GRAY);
		JLabel ljb3 = new JLabel("%f = log file", SwingConstants.RIGHT);
		ljb3.setFont(ft);
		ljb3.setForeground(Color.DARK_GRAY);
		tagsLabelsPanel.add(new JLabel(""));
		tagsLabelsPanel.add(new JLabel(""));
		tagsLabelsPanel.add(ljb);
		tagsLabelsPanel.add(ljb2);
		tagsLabelsPanel.add(ljb3);

		JPanel central = new JPanel(new GridBagLayout());
		central.setBorder(new EmptyBorder(4, 4, 4, 4));
		JLabel toLabel = new JLabel("To: ", SwingConstants.RIGHT);
		JLabel ccLabel = new JLabel("Cc: ", SwingConstants.RIGHT);
		JLabel bccLabel = new JLabel("Bcc: ", SwingConstants.RIGHT);
		JLabel subjectLabel = new JLabel("Subject: ", SwingConstants.RIGHT);
		JLabel messageLabel = new JLabel("Message: ", SwingConstants.RIGHT);

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);
		c.fill = GridBagConstraints.HORIZONTAL;

		c.weightx = 0;
		c.anchor = GridBagConstraints.NORTH;
		c.gridwidth = 1;
		c.gridheight = 1;

		c.gridx = 0;
		c.gridy = 0;
		central.add(toLabel, c);
		c.gridy = 1;
		central.add(ccLabel, c);
		c.gridy = 2;
		central.add(bccLabel, c);
		c.gridy = 3;
		central.add(subjectLabel, c);
		c.gridy = 4;
		central.add(messageLabel, c);
		c.gridy = 5;
		central.add(tagsLabelsPanel, c);

		c.gridx = 1;
		c.gridy = 0;
		// The field column takes all extra width, while the label column keeps weightx 0.
		c.weightx = 1;

		central.add(toField, c);
		c.gridy = 1;
		central.add(ccField, c);
		c.gridy = 2;
		central.add(bccField, c);
		c.gridy = 3;
		central.add(subjectField, c);
		c.gridy = 4;
		// The message area spans rows 4 and 5 and grows both ways, beside the Message label and
		// the tag hints.
		c.fill = GridBagConstraints.BOTH;
		c.weighty = 100;
		c.gridheight = 2;
		
		JScrollPane icon = new JScrollPane(messageArea);
		central.add(icon , c );

		// Starts disabled. Setting the saved values in showEditor fires the document listener,
		// which can enable it.
		okButton.setEnabled(false);
		okButton.addActionListener(new CloseDialogListener(this));
		AbstractAction cancelAction = new MailAlertCancelAction(this, "Cancel");
		JButton cancelButton = new JButton(cancelAction);		

		// Bottom panel
		JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		final JLabel jb = new JLabel("Use \",\" to add multiple recipients", UiUtils.infoIcon, SwingConstants.LEFT);
		leftPanel.add(jb);

		JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		rightPanel.add(okButton);		
		rightPanel.add(cancelButton);

		JPanel bottomPanel = new JPanel(new BorderLayout(0, 0));
		bottomPanel.add(leftPanel, BorderLayout.WEST);
		bottomPanel.add(rightPanel, BorderLayout.EAST);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(central, BorderLayout.CENTER);
		getContentPane().add(bottomPanel, BorderLayout.SOUTH);		

		// Enter && Escape actions
		okButton.setDefaultCapable(true);
		getRootPane().setDefaultButton(okButton);
		// Escape runs the same cancel action as the Cancel button, and Enter triggers OK as the
		// default button.
		XtToolkit.setRootPaneCancelAction(getRootPane(), (AbstractAction) cancelAction);

		setSize(550, 300);
		XtToolkit.centerWindow(this, owner);
	}

	/**
	 * Displays edit dialog. Returns true if values have been modified, false if
	 * canceled.
	 */
	public final boolean showEditor() {
		
		// With no SMTP host set, the mail settings dialog must succeed first. Otherwise this
		// dialog is disposed without being shown and false is returned.
		if (AppConfig.smtpSettings.host == null || AppConfig.smtpSettings.host.equals("")) {
			MailConfigDialog mailConfig = new MailConfigDialog(this);
			boolean ok = mailConfig.showDialog();
			if (!ok) {				
				dispose();
				return false;				
			}
		}

		// Set initial (saved) values
		toField.setText(alert.to);
		ccField.setText(alert.cc);
		bccField.setText(alert.bcc);
		// A null or empty saved subject leaves the default subject text in place.
		if (alert.subject != null && !alert.subject.equals("")) {
			subjectField.setText(alert.subject);
		}
		messageArea.setText(alert.message);

		cancelled = true;
		// The dialog is modal, so setVisible blocks until it is closed. cancelled is set first
		// so that only close() can confirm the result.
		setVisible(true);
		return (!cancelled);
	}
	
	/**
	 * Closes dialog and sets cancel status
	 * 
	 * @param cancelled 	dialog was closed by cancel button or with escape (not ok button)
	 */
	protected final void close(boolean cancelled) {
		
		this.cancelled = cancelled;
		
		// Update alert settings
		if (!this.cancelled) {
			// Values are trimmed before storing, so a Cc or Bcc holding only spaces is saved as an
			// empty string.
			alert.to = toField.getText().trim();
			alert.cc = ccField.getText().trim();
			alert.bcc = bccField.getText().trim();
			alert.subject = subjectField.getText().trim();
			alert.message = messageArea.getText().trim();
		}
		
		// Hides and releases the window
		dispose();
	}

	/**
	 * Enables the OK button only when both recipient and subject are filled
	 */
	static void updateOkButton(FilterEditor editor) {
		// The trimmed check means a To field holding only spaces keeps OK disabled.
		editor.okButton.setEnabled(!editor.toField.getText().trim().equals("")
				&& !editor.subjectField.getText().trim().equals(""));
	}
}
