package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ToggleRepaintAction extends AbstractAction {
	
	private FilterMenu owner;
	
	ToggleRepaintAction(
			final FilterMenu owner,
			final String label,
			final EntryMarkerBar strip) {
		super(label);
		this.owner = owner;
	}
	
	/**
	 * Copies the menu item's checked state into showErrors and repaints so the change shows at
	 * once.
	 */
	public final void actionPerformed(final ActionEvent ev) {
		owner.owner.showErrors = owner.errorsItem.isSelected();
		owner.owner.repaint();
	}
	
}
