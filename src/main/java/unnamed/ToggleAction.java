/*
 * Auto-refresh toggle action. While the holder handles events, it turns tail mode on or off to
 * match the button, and deselects the button if enableTail returns false. The menu text is updated
 * on every invocation.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ToggleAction extends AbstractAction {
	
	private ToolbarHolder owner;
	
	ToggleAction(
			final ToolbarHolder owner,
			final String label,
			final Icon icon) {
		super(label, icon);
		this.owner = owner;
	}
	
	public final void actionPerformed(final ActionEvent ev) {
		if (owner.handleEvents) {
			boolean result = true;
			if (!(result = owner.controller.getSessionManager().enableTail(
					owner.autoRefreshButton.isSelected()))) {
				owner.autoRefreshButton.setSelected(false);
			}
		}
		ToolbarHolder.updateAutoRefreshMenuText(owner);
	}
	
}
