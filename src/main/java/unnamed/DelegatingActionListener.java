package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that delegates to its CSV settings panel.
 * 
 */
final class DelegatingActionListener implements ActionListener {
	/**
	 * CSV settings panel that owns this listener.
	 */
	private CsvSettingsPanel owner;


	/**
	 * Create a new delegating action listener.
	 * 
	 * @param source
	 *            the CSV settings panel owning this listener.
	 */
	DelegatingActionListener(CsvSettingsPanel source) {
		owner = source;
	}


	public final void actionPerformed(ActionEvent e) {
		// The event itself is not used; any action fired on the listened component opens the CSV
		// file chooser.
		CsvSettingsPanel.chooseCsvFile(owner);
	}
}
