package unnamed;

/**
 * Checks the focus when run, not when built, so it sees the focus as it is then.
 */
final class FocusLossChecker implements Runnable {
	private FocusHandler owner = null;

	FocusLossChecker(FocusHandler owner) {
		this.owner = owner;
	}

	public final void run() {
		// Only notifies the owner when none of its parts holds the focus
		if (this.owner.owner.monthCombo.hasFocus()
				|| this.owner.owner.yearCombo.hasFocus()
				|| this.owner.owner.timePanel.hasFocusWithin()) {
			return;
		}

		this.owner.owner.close();
	}
}
