package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseAction6 extends AbstractAction {
	
	private TabPopupMenu owner = null;
	
	CloseAction6(TabPopupMenu owner, String lbl, FileListTabs owner2) {
		super(lbl);
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.owner.scrollRight();
	}
}
