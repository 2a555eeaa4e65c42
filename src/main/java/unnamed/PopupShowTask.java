package unnamed;

final class PopupShowTask implements Runnable {
	
	private FilterPanel2 owner;
	
	PopupShowTask(FilterPanel2 cmh) {
		this.owner = cmh;
	}
	
	public final void run() {
		// The popup shows only while the menu button is enabled, offset 22 pixels in both
		// directions from the anchor.
		if (owner.recentButton.isEnabled())
			owner.filterHost.show(owner.recentButton, 22, 22);
	}
}
