package unnamed;

/**
 * Runnable that refreshes the owning find dialog's OK button when run, typically posted to another
 * thread.
 */
final class ContentRefreshTask implements Runnable {
	
	private ComboPanel owner;
	
	ContentRefreshTask(ComboPanel lv) {
		owner = lv;
	}

	public final void run() {
		ComboPanel.refreshOkButton(this.owner);
	}
}
