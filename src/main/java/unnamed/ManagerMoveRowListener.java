/*
 * Moves the selected manager row one step up or down, depending on which button fired. It then
 * reselects the row, scrolls to it and marks the panel modified.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

final class ManagerMoveRowListener implements ActionListener {
	private ManagersPanel parent = null;

	ManagerMoveRowListener(ManagersPanel parent) {
		this.parent = parent;
	}

	public final void actionPerformed(ActionEvent e) {
		int selectedRowIndex = this.parent.managerTable.getSelectedRow();
		// Selected row 3 with moveUpButton gives target 2. Any other source moves the row down, to
		// 4.
		int targetRowIndex = selectedRowIndex
				+ (e.getSource() == this.parent.moveUpButton ? -1 : 1);
		List managerEntries = this.parent.managerTable.getEntries();

		// Removing and then inserting at the target swaps the row with its neighbour: in [A,B,C],
		// moving B up gives [B,A,C].
		managerEntries.add(targetRowIndex, managerEntries
				.remove(selectedRowIndex));
		this.parent.managerTable.refreshColumnWidths();
		this.parent.managerTable.getSelectionModel().setSelectionInterval(
				targetRowIndex, targetRowIndex);
		this.parent.managerTable.scrollRectToVisible(this.parent.managerTable
				.getCellRect(targetRowIndex, 0, false));
		
		ManagersPanel.markModified(this.parent, true);
	}
}
