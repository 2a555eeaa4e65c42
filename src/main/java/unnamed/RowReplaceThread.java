/*
 * Thread that opens the parser dialog for the selected table entry and replaces that row with
 * however many parsers the dialog returns.
 */
package unnamed;

final class RowReplaceThread extends Thread
{
	private ParserListPanel owner;

	RowReplaceThread(ParserListPanel _owner, String _name)
	{
		super(_name);
		this.owner = _owner;
	}

	@Override
	public final void run()
	{
		int row = owner.parserTable.getSelectedRow();
		AbstractOption option = owner.parserTable.getSelectedEntry().parser;
		AbstractOption[] splits = ParserListPanel.openParserDialog(owner, option);

		// A null result leaves the table unchanged.
		if (splits != null)
		{
			// The old row is removed first so results fill row, row+1, and so on in order; two
			// results for row 3 land in rows 3 and 4.
			owner.parserTable.getEntries().remove(row);

			for (int i = 0; i < splits.length; i++)
				owner.parserTable.insertEntry(
					new ParserEntry(splits[i]), row + i);

			owner.parserTable.refresh();
			owner.loadParserClasses();
			ParserListPanel.markReloadEachLoad(owner, true);
		}
	}

}
