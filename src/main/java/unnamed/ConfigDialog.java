/*
 * Non-modal dialog that acts like a modal one: it disables its owner window while shown and
 * enables it again when hidden. The constructors also register a WindowEnableListener on the
 * dialog.
 */
package unnamed;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Window;
import java.security.InvalidParameterException;

import javax.swing.JDialog;

/**
 * A dialog that disables its owner window while it is visible.
 *
 */
public class ConfigDialog extends JDialog {
	Window owner = null;

	public ConfigDialog(Dialog owner, String title) throws HeadlessException {
		super(owner, title, false);
		this.setOwner(owner);
	}

	public ConfigDialog(Frame owner, String title) throws HeadlessException {
		super(owner, title, false);
		this.setOwner(owner);
	}

	private final void setOwner(Window owner) {
		this.owner = owner;
		// The owner is stored before the null check, and a null owner ends construction with an
		// InvalidParameterException.
		if (this.owner == null) {
			throw new InvalidParameterException("owner is null");
		}

		this.addWindowListener(new WindowEnableListener(this));
	}
	
	public void setVisible(boolean flag) {
		// The owner is disabled before the dialog appears and enabled before it hides, so
		// setVisible(false) gives control back to the owner.
		this.owner.setEnabled(!flag);
		super.setVisible(flag);
	}
}
