package unnamed;

/**
 * Task that restores the saved bounds of the frame's dialog and then resets
 * the expanded state of the pattern panel.
 * 
 */
final class BoundsRestorer implements Runnable {
	/**
	 * Pattern panel reset after the bounds are restored.
	 */
	private Log4jPatternPanel target;
	/**
	 * Content frame containing the bounds to restore.
	 */
	private ContentFrame holder;


	/**
	 * Create a new bound restorer.
	 * 
	 * @param frame
	 *            content frame containing the dialog and its saved bounds.
	 * @param panel
	 *            pattern panel to reset.
	 */
	BoundsRestorer(ContentFrame frame, Log4jPatternPanel panel) {
		holder = frame;
		target = panel;
	}


	public final void run() {
		// The bounds are restored before the expanded state is reset; savedBounds is read at run
		// time, not at construction.
		holder.owner.setBounds(holder.savedBounds);
		target.resetExpanded();
	}
}
