package unnamed;

/**
 * Opens the add-parser dialog off the event thread and appends the parsers it returns to the
 * parser table.
 */
final class NewParserDialogThread extends Thread
{
	private NewParserActionListener listener;

	NewParserDialogThread(NewParserActionListener listener, String name)
	{
		super(name);
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		ParserListPanel owner = this.listener.owner;
		// The dialog is opened from this thread; a null result means nothing is added and nothing
		// is refreshed.
		AbstractOption[] options = ParserListPanel.openParserDialog(owner, null);

		if (options != null)
		{
			for (int i = 0; i < options.length; i++)
				owner.parserTable.addEntry(new ParserEntry(options[i]));

			// The table is refreshed once, after all new entries are added.
			owner.parserTable.refresh();
			owner.loadParserClasses();
			ParserListPanel.markReloadEachLoad(owner, true);
		}
	}
}
