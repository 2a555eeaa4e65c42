/*
 * Runnable that moves keyboard focus to the owning calendar panel's month combo box.
 */
package unnamed;

final class FocusRequestTask implements Runnable {
	private CalendarPanel owner; 

	FocusRequestTask(CalendarPanel r) {
		owner = r;
	}

	@Override
    public final void run() {
		owner.monthCombo.requestFocus();
    }
}
