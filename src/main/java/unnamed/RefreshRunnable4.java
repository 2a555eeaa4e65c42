package unnamed;

final class RefreshRunnable4 implements Runnable {
	private HtmlSettingsPanel owner = null;

	RefreshRunnable4(HtmlSettingsPanel owner) {	
		this.owner = owner;
	}

	public final void run() {
		// Rechecks the OK button of the owner's dialog each time it is run.
		this.owner.owner.updateOkButton();
	}
}
