/*
 * Action listener that calls openNewParserDialog on its ParserListPanel for every action event it
 * receives.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener implements ActionListener {

	private ParserListPanel target;

	RefreshListener(ParserListPanel target){
		this.target = target;
	}

	public final void actionPerformed(ActionEvent e){
		target.openNewParserDialog();
	}
}
