package unnamed;

final class RefreshRunnable4 implements Runnable {
	private HtmlSettingsPanel owner = null;

	RefreshRunnable4(HtmlSettingsPanel owner) {	
		this.owner = owner;
	}

	public final void run() {
		// Refreshes the owner's editor each time it is run.
		this.owner.editor.refresh();
	}
}
