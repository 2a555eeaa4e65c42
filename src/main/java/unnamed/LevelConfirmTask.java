package unnamed;

/**
 * Confirms the level editor after a double-click on an existing level, as its OK button does.
 */
final class LevelConfirmTask implements Runnable
{
	private DoubleClickListener4 owner;

	LevelConfirmTask(DoubleClickListener4 owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		owner.dialog.okButton.doClick();
	}
}
