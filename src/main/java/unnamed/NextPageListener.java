package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener to be assigned to next button from importer. Used to show the next
 * page of data.
 * 
 */
final class NextPageListener implements ActionListener {
	/**
	 * Importer dialog holding the listened button.
	 */
	private Importer owner;


	/**
	 * Create a new listener for table next button.
	 * 
	 * @param importer
	 *            the importer who owns next button.
	 */
	NextPageListener(Importer importer) {
		owner = importer;
	}


	public final void actionPerformed(ActionEvent e) {
		// No upper bound is checked here; any page limit is left to showPage.
		owner.showPage(owner.page + 1);
	}
}
