package unnamed;

final class HtmlExportOkButtonRunnable implements Runnable {
	/**
	 * run only reads owner.owner, which must be set before run is called.
	 */
	private HtmlSettingsPanel owner = null;

	HtmlExportOkButtonRunnable(HtmlSettingsPanel owner) {	
		this.owner = owner;
	}

	public final void run() {
		// Rechecks the OK button of the owner's dialog each time it is run.
		this.owner.owner.updateOkButton();
	}
}
