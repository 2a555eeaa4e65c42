/*
 * Table model for remote file entries, backed by a list it exposes directly. Every column reports
 * String and no cell is editable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public final class EntryTableModel extends AbstractTableModel
{
	private String[] columnNames = null;
	private List rows = new ArrayList();
	
	public EntryTableModel(String[] names)
	{
		this.columnNames = names;
	}
	
	public final Object getValueAt(int rowIndex, int columnIndex)
	{
		final RemoteFileEntry entry = (RemoteFileEntry) rows.get(rowIndex);
		
		// A null row shows blank cells but yields null for column -1, so getSelectedEntries can
		// return null elements.
		if (entry == null)
			return (columnIndex == -1 ? null : "");
		
		switch (columnIndex)
		{
			case -1 : return entry;
			
			case 0  : return entry.name;
			case 1  : return entry.size;
			case 2  : return entry.date;
		}
		return "";
	}
	
	public final int getRowCount()
	{
		return rows.size();
	}
	
	@Override
	public final Class getColumnClass(int columnIndex)
	{
		return String.class;
	}
	
	public final int getColumnCount()
	{
		return columnNames.length;
	}
	
	@Override
	public final String getColumnName(int columnIndex)
	{
		return columnNames[columnIndex];
	}
	
	@Override
	public final boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}
	
	/**
	 * Returns the live list, so callers that change it change the model without any table event.
	 */
	public final List getRows() {
		return rows;
	}

	/**
	 * Replaces the list without firing an event; EntryTable.reloadRows fires the change.
	 */
	public final void setRows(List rows) {
		this.rows = rows;
	}
}
