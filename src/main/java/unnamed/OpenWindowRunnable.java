/*
 * Runnable that constructs a SystemPropertiesDialog for the given AboutDialog when run.
 */
package unnamed;

final class OpenWindowRunnable implements Runnable {
	
	private AboutDialog owner;
	
	OpenWindowRunnable(
			final AboutDialog owner) {
		this.owner = owner;
	}
	
	public final void run() {
		new SystemPropertiesDialog(owner);
	}
	
}
