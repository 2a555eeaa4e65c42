package unnamed;

/**
 * Runs on every edit of the level name: refreshes the OK button and the preview.
 */
final class NameChangeListener implements Runnable
{
	private DialogController dialog;

	NameChangeListener(DialogController dialog)
	{
		this.dialog = dialog;
	}

	/**
	 * Both updates run on every call, even when the name is unchanged.
	 */
	public final void run()
	{
		dialog.updateOkButton();
		dialog.updatePreview();
	}
}
