package unnamed;

import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

/**
 * Table of parser entries whose rows live in the model's list. That list is edited directly and
 * fires no event, so the view shows changes only after refresh.
 */
public final class ParserListTable extends JTable
{
	private ParserListTableModel model = null;
	

	public ParserListTable(ParserListPanel parser)
	{
		// create model
		String[] columns = { "Active", "Type", "Status", "Name", "Description" };
		model = new ParserListTableModel(columns, parser);
		setModel(model);

		// set attributes
		setSurrendersFocusOnKeystroke(true);
		setRowHeight(25);
		setDefaultRenderer(String.class, new LevelCellRenderer());
		// Several rows may be selected at once, which removeSelectedEntries relies on.
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// register listeners
		getSelectionModel().addListSelectionListener(new SelectionRefresher(this, parser));
		addMouseMotionListener(new ParserListDragListener(this, parser));
		addMouseListener(new DoubleClickOpener(this, parser));

		// disable column reordering
		getTableHeader().setReorderingAllowed(false);
	}

	
	/**
	 * Clears the model's list directly; nothing is repainted until refresh is called.
	 */
	public final void clearEntries()
	{
		model.getRows().clear();
	}
	
	
	/**
	 * The table is hidden while the data is reset and widths are set, so the intermediate layouts
	 * are not painted.
	 */
	public final void refresh()
	{
		// hide table while updating
		setVisible(false);
		
		// notify changed data
		model.fireTableDataChanged();
		
		// configure column sizes
		TableColumnModel cm = getColumnModel();
		// Indices follow the five column names. The first three are capped, while the last two get
		// only preferred widths and share the spare space.
		cm.getColumn(0).setMaxWidth(40);
		cm.getColumn(0).setPreferredWidth(40);
		cm.getColumn(1).setMaxWidth(33);
		cm.getColumn(1).setPreferredWidth(33);
		cm.getColumn(2).setMaxWidth(40);
		cm.getColumn(2).setPreferredWidth(40);
		cm.getColumn(3).setPreferredWidth(50);
		cm.getColumn(4).setPreferredWidth(140);

		// re-display table
		setVisible(true);
	}
	
	
	/**
	 * @return			All entries of the parser list.
	 */
	public final List getEntries()
	{
		// This is the model's live list, so changes made through it show only after refresh.
		return model.getRows();
	}
	
	
	/**
	 * @return			The currently selected entry in the table.
	 */
	public final ParserEntry getSelectedEntry()
	{
		int index = this.getSelectedRow();
		
		if(index != -1)
		{
			// Column -1 asks the model for the row object rather than a cell value.
			return (ParserEntry)model.getValueAt(index, -1);
		}
		
		return null;
	}

	
	/**
	 * Adds a new entry to the list with a specific index.
	 * 
	 * @param entry			The entry to add.
	 * @param index			Index to insert the entry at.
	 */
	public final void insertEntry(ParserEntry entry, int index)
	{
		// The index must lie between 0 and the row count, as with List.add.
		model.getRows().add(index, entry);
	}
	
	
	/**
	 * Adds a new entry to the list.
	 * 
	 * @param entry			The entry to add.
	 */
	public final void addEntry(ParserEntry entry)
	{
		// Appends by inserting at the current size, the largest index List.add accepts.
		insertEntry(entry, model.getRows().size());
	}

	
	/**
	 * Removes all selected entries in the table from the list.
	 */
	public final void removeSelectedEntries()
	{
		// Empty when nothing is selected, so the loop then removes nothing.
		int[] rowIndices = getSelectedRows();
		
		for(int i = 0; i < rowIndices.length; i++)
		{
			// Selected rows come in ascending order, and each removal shifts later rows up by one,
			// so rows 2 and 5 are removed as 2, then 4.
			model.getRows().remove(rowIndices[i] - i);
		}
	}
}
