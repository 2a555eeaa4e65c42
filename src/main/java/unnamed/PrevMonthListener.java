package unnamed;

/**
 * Runnable that delegates to its calendar panel.
 */
final class PrevMonthListener implements Runnable {
	/**
	 * Calendar panel this runnable works for.
	 */
	private CalendarPanel owner;


	/**
	 * Create a new runnable for the given calendar panel.
	 */
	PrevMonthListener(CalendarPanel source) {
		owner = source;
	}


	public final void run() {
		// Moves the owning calendar back by one month each time it runs.
		CalendarPanel.showPreviousMonth(owner);
	}
}
