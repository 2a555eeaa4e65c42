/*
 * Shows the filter popup at offset 22,22 from the recent button, only while that button is
 * enabled.
 */
package unnamed;

final class PopupShowTask implements Runnable {
	
	private FilterRulesPanel owner;
	
	PopupShowTask(FilterRulesPanel cmh) {
		this.owner = cmh;
	}
	
	public final void run() {
		if (owner.recentButton.isEnabled())
			owner.filterHost.show(owner.recentButton, 22, 22);
	}
}
