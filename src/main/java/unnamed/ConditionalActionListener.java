package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that refreshes the activity view of the statistics dialog
 * when that view is the selected one.
 * 
 */
final class ConditionalActionListener implements ActionListener {
	/**
	 * Statistics dialog we are current listener for.
	 */
	private StatisticsDialog owner;


	/**
	 * Create a new action listener for owning statistics dialog.
	 * 
	 * @param source
	 *            the statistics dialog we listen to.
	 */
	ConditionalActionListener(StatisticsDialog source) {
		owner = source;
	}


	/**
	 * {@inheritDoc}
	 */
	public final void actionPerformed(ActionEvent e) {
		// Reference comparison: the refresh runs only when the selected graph is that very
		// activity view object.
		if (owner.graphSelector == owner.activityView) {
			owner.activityView.updateCompareCounts();
		}
	}
}
