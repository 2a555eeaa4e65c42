package unnamed;

/**
 * Runnable that refreshes the owning viewer's content when run, typically posted to another
 * thread.
 */
final class ContentRefreshTask implements Runnable {
	
	private LogViewer owner;
	
	ContentRefreshTask(LogViewer lv) {
		owner = lv;
	}

	public final void run() {
		LogViewer.access$600(this.owner);
	}
}
