package unnamed;

final class UpdateRunnable implements Runnable {
	private PatternEditorDialog owner = null;

	UpdateRunnable(PatternEditorDialog owner) {
		this.owner = owner;
	}

	public final void run() {
		// Wraps PatternEditorDialog.access$200 as a Runnable.
		PatternEditorDialog.access$200(this.owner);
	}
}
