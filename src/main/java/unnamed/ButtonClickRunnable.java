/*
 * Runnable that clicks the auto-refresh button of the action's toolbar holder from code.
 */
package unnamed;

final class ButtonClickRunnable implements Runnable {
	private AutoRefreshMenuAction owner = null;

	ButtonClickRunnable(AutoRefreshMenuAction owner) {
		this.owner = owner;
	}

	public final void run() {
		this.owner.owner.autoRefreshButton.doClick();
	}
}
