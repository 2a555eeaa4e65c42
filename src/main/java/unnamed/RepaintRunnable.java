package unnamed;

final class RepaintRunnable
implements Runnable
{
	private LogMxToolBar panel;

	RepaintRunnable(LogMxToolBar panel)
	{
		this.panel = panel;
	}

	/**
	 * The flag is set before the repaint, so the next paint draws the placeholder text.
	 */
	public final void run()
	{
		// Make sure placeholder is displayed
		panel.showingPlaceholder = true;

		// Repaint to set placeholder
		// default text
		panel.searchField.repaint();
	}
}
