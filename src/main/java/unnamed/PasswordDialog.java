/*
 * Modal password prompt for a user, server and file, with a "remember" checkbox. askPassword shows
 * the dialog and blocks until it closes. It returns null if cancelled is still true at that point,
 * and otherwise returns the typed password as a String. isRemembered reports the checkbox state,
 * so callers read it after askPassword returns.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public final class PasswordDialog extends JDialog
{
	// =============
	// Data fields
	// =============
	private JButton okButton = null;
	
	private String userName = null;
	
	/**
	 * Package-visible so other classes can clear it; askPassword sets it true before every
	 * showing.
	 */
	boolean cancelled = false;
	
	private JPasswordField passwordField = null;
	
	private JCheckBox rememberBox = null;
	
	public PasswordDialog(String userName, String serverName, String filePath)
	{
		// Owned by the main frame and modal, so setVisible(true) blocks the caller.
		super(MainFrame.getInstance(), "Connection password", true);
		
		this.passwordField = new JPasswordField();
		this.rememberBox = new JCheckBox("Remember this password");
		
		this.userName = userName;

		JPanel msgPanel = new JPanel(new BorderLayout(2, 5));
		// Names the user, file path and server in the prompt.
		msgPanel.add(new JLabel(new StringBuffer().append("Please enter ").append(this.userName).append("'s password for [").append(filePath).append("] on [").append(serverName).append("]:").toString()), BorderLayout.CENTER);
		msgPanel.add(this.passwordField, BorderLayout.SOUTH);
		
		JPanel mainPanel = new JPanel(new BorderLayout(15, 2));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		mainPanel.add(msgPanel, BorderLayout.CENTER);
		mainPanel.add(new JLabel(UiUtils.questionIcon), BorderLayout.WEST);
		
		this.okButton = new JButton("OK");
		this.okButton.addActionListener(new PasswordOkListener(this));
		DialogCancelAction cancelAction = new DialogCancelAction(this, "Cancel");
		JButton cancelButton = new JButton(cancelAction);
		
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		btnPanel.setBorder(BorderFactory.createEmptyBorder(0, 2, 12, 2));
		btnPanel.add(this.okButton);
		btnPanel.add(cancelButton);
		
		JPanel southPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		southPanel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
		southPanel.add(this.rememberBox);
		
		this.getContentPane().add(mainPanel, BorderLayout.NORTH);
		this.getContentPane().add(btnPanel, BorderLayout.CENTER);
		this.getContentPane().add(southPanel, BorderLayout.SOUTH);
		
		this.okButton.setDefaultCapable(true);
		// Pressing Enter triggers OK.
		this.getRootPane().setDefaultButton(this.okButton);
		// The same cancel action is bound to the root pane and backs the Cancel button.
		XtToolkit.setRootPaneCancelAction(this.getRootPane(), cancelAction);
		
		// Packed before centering so the final size is known.
		this.pack();
		XtToolkit.centerWindow(this, MainFrame.getInstance());
	}
	
	public final String askPassword()
	{
		// Reset on each call so that an earlier OK does not carry over; closing without OK leaves
		// it true.
		this.cancelled = true;
		this.setVisible(true);
		// getPassword returns a char array, which is copied into a new String.
		if(this.cancelled)
			return null;
		else
			return new String(this.passwordField.getPassword());
	}
	
	public final boolean isRemembered()
	{
		return this.rememberBox.isSelected();
	}
}
