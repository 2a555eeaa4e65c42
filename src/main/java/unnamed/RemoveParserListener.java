package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class RemoveParserListener implements ActionListener {
	private ParsersOptionsPanel panel = null;

	RemoveParserListener(ParsersOptionsPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		int ans;

		// Rows are removed only when the user answers OK; any other answer leaves the parser table
		// untouched.
		if ((ans = XtToolkit.dialogQuestion(
				"Do you really want to remove selected parser(s) ?",
				this.panel.parentWindow)) == JOptionPane.OK_OPTION) {
			this.panel.parserTable.removeSelectedRows();
			this.panel.parserTable.refresh();
			
			ParsersOptionsPanel.access$200(this.panel, true);
		}
	}
}
