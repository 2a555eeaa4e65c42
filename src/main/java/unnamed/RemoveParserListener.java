/*
 * After a confirmation question, removes the selected parser entries, refreshes the table and
 * flags the panel to reload.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class RemoveParserListener implements ActionListener {
	private ParserListPanel panel = null;

	RemoveParserListener(ParserListPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		int ans;

		// Any answer other than OK_OPTION leaves the table untouched.
		if ((ans = XtToolkit.dialogQuestion(
				"Do you really want to remove selected parser(s) ?",
				this.panel.config)) == JOptionPane.OK_OPTION) {
			this.panel.parserTable.removeSelectedEntries();
			this.panel.parserTable.refresh();
			
			ParserListPanel.markReloadEachLoad(this.panel, true);
		}
	}
}
