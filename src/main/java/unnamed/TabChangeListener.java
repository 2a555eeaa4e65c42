package unnamed;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Change listener of the options dialog. On each change it schedules a
 * delayed task on the event dispatch thread.
 * 
 */
final class TabChangeListener implements ChangeListener {
	/**
	 * Options dialog we work with.
	 */
	final OptionsDialog owner;


	/**
	 * Create a new tab change listener for given options dialog.
	 * 
	 * @param dialog
	 *            options dialog we work with.
	 */
	TabChangeListener(OptionsDialog dialog) {
		owner = dialog;
	}


	/**
	 * {@inheritDoc}
	 */
	public final void stateChanged(ChangeEvent e) {
		// Deferred with invokeLater, so the task runs after the current change event has been
		// processed and not during it.
		SwingUtilities.invokeLater(new SelectedTabRunnable(this));
	}
}
