package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ToggleRepaintAction extends AbstractAction {
	
	private FilterMenu owner;
	
	ToggleRepaintAction(
			final FilterMenu owner,
			final String label,
			final MarkerStrip strip) {
		super(label);
		this.owner = owner;
	}
	
	/**
	 * Copies the menu item's checked state into errorsOnly and repaints so the change shows at
	 * once.
	 */
	public final void actionPerformed(final ActionEvent ev) {
		owner.owner.errorsOnly = owner.errorsItem.isSelected();
		owner.owner.repaint();
	}
	
}
