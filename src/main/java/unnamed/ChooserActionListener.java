package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

/**
 * Closes the open dialog when the chooser approves (double-click or Enter on a file) or cancels.
 */
final class ChooserActionListener implements ActionListener {
	private FileChooserPanel owner;

	ChooserActionListener(FileChooserPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		// Search is enabled only on APPROVE_SELECTION; cancel and any other command disable it.
		owner.setSearchEnabled(JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand()));
	}
}
