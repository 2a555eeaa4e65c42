/*
 * Runnable that refreshes the owning dialog window's OK button state through its static helper.
 */
package unnamed;

final class ViewUpdateTask implements Runnable {
	private DialogWindow owner; 

	ViewUpdateTask(DialogWindow r) {
		owner = r;
	}

	@Override
    public final void run() {
		DialogWindow.updateOkButtonState(owner);
	}
}
