/*
 * Modal dialog with one button that adds and one that removes a Windows Explorer context-menu item
 * for LogMX, plus a Close button. The constructor builds the layout and shows the dialog itself,
 * so creating it runs the whole interaction. runContextMenuSetup starts the bundled setup program
 * with /install and the LogMX.exe path, or with /uninstall. It reports a launch failure in an
 * error dialog owned by the options dialog.
 */
package unnamed;

import com.tortaria.logmx.LogMX;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public final class OptionsPanel extends JDialog
{
	OptionsDialog owner = null;
	
	// ===========
	// Buttons
	// ===========
	
	private JButton integrationButton;
	
	private JButton removeButton;
	
	private JButton closeButton;
	
	public OptionsPanel(OptionsDialog owner)
	{
		// The true flag makes the dialog modal over its options dialog.
		super(owner, "Windows Explorer Integration", true);
		
		this.integrationButton = new JButton("<HTML><DIV align=\"center\">Add an item to Windows context menu<BR>(so that you can open any file with LogMX)</DIV></HTML>");
		this.removeButton = new JButton("Remove item from Windows context menu");
		this.closeButton = new JButton("Close");

		this.owner = owner;
		this.integrationButton.setIcon(OptionsDialog.okIcon);
		// The add and remove buttons delegate to their own listener classes.
		this.integrationButton.addActionListener(new SetFlagAction(this));
		this.removeButton.setIcon(OptionsDialog.errorIcon);
		this.removeButton.addActionListener(new DismissAction(this));
		// The same close action serves both the button and the cancel key binding.
		ExplorerIntegrationCloseAction closeAction = new ExplorerIntegrationCloseAction(this, "Close");
		this.closeButton.addActionListener(closeAction);
		
		JPanel mainPanel = new JPanel();
		mainPanel.setBorder(new EmptyBorder(15, 15, 15, 15));
		// Two rows, each holding one button.
		Component[][] rows = {
			{this.integrationButton},
			{this.removeButton}};
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		XtToolkit.addComponentsToGridBag(mainPanel, rows, -1, gridBagConstraints);
		
		JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttonsPanel.add(this.closeButton);
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(mainPanel, BorderLayout.CENTER);
		this.getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
		
		// Key binding
		XtToolkit.setRootPaneCancelAction(this.getRootPane(), closeAction);
		
		this.pack();
		XtToolkit.centerWindow(this, this.owner);
		// Modal, so this call blocks the constructor until the dialog closes.
		this.setVisible(true);
	}
	
	// Installs or removes the Windows Explorer context menu item
	static void runContextMenuSetup(OptionsPanel panel, boolean install)
	{
		// No separator is inserted after getAppDir(), so its result must already end with one.
		String setupPath = LogMX.getAppDir() + "setup" + File.separator + "ShellContextMenuSetup.exe";
		String[] command;
		if(install)
		{
			String exePath = LogMX.getAppDir() + "LogMX.exe";
			command = new String[] {setupPath, "/install", exePath};
		}
		else
		{
			command = new String[] {setupPath, "/uninstall"};
		}
		try
		{
			// The process is started without waiting for it, so its exit status is not checked.
			Runtime.getRuntime().exec(command);
		}
		catch(IOException ex)
		{
			// Only failures to launch are reported here.
			XtToolkit.dialogError("Unable to start setup process, due to:\n\n" + LogUtils.describeThrowable(ex), panel.owner);
		}
	}
}
