package unnamed;

/**
 * Confirms the level editor after a double-click on an existing level, as its OK button does.
 */
final class LevelConfirmTask implements Runnable
{
	private LevelListDoubleClickListener owner;

	LevelConfirmTask(LevelListDoubleClickListener owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		// doClick goes through the button's own listeners, so any checks the OK button makes still
		// run.
		owner.dialog.okButton.doClick();
	}
}
