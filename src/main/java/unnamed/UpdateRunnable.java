/*
 * Lets the owner dialog's selected-part update be posted or run later, with the dialog passed as
 * the argument.
 */
package unnamed;

final class UpdateRunnable implements Runnable {
	private PatternEditorDialog owner = null;

	UpdateRunnable(PatternEditorDialog owner) {
		this.owner = owner;
	}

	public final void run() {
		// Wraps PatternEditorDialog.updateSelectedPart as a Runnable.
		PatternEditorDialog.updateSelectedPart(this.owner);
	}
}
