/*
 * Listener that opens a new columns dialog on the owning date format panel's config each time it
 * fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowDialogAction implements ActionListener {
	private DateFormatPanel owner; 

	ShowDialogAction(DateFormatPanel r) {
		owner = r;
	}

	@Override
    public final void actionPerformed(ActionEvent e) {
		new ColumnsDialog(owner.config).showDialog();
	}
}
