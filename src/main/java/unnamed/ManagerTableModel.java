/*
 * Read-only table model over a mutable list of ItemOptions rows, with column names from the
 * constructor array. Columns up to 2 report String and higher ones Boolean. Column -1 returns the
 * row object itself. Callers change rows through getRows, and this model fires no change events of
 * its own.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public final class ManagerTableModel extends AbstractTableModel
{
	private String[] columnNames = null;
	private List rows = new ArrayList();


	public ManagerTableModel(String[] columnNames)
	{
		this.columnNames = columnNames;
	}
	
	
	public final Object getValueAt(int row, int col)
	{
		ItemOptions item = (ItemOptions)rows.get(row);

		// check for null object (in case of an illegal status)
		if(item == null) 
		{
			// A null row gives null for column -1 and an empty string for every display column.
			return col == -1 ? null : "";
		}

		switch(col)
		{
			case 0:					return "";
			case 1:					return item.text;
			case 2:
			{
				// keep only the part after the last dot
				String description = item.label;
				if(description != null)
				{
					// lastIndexOf gives -1 when there is no dot, so the whole label is kept;
					// "a.b.C" yields "C".
					description = description.substring(description.lastIndexOf('.') + 1);
				}
				return description;
			}
			case 3:					return item.enabled;
			case 4:					return item.checkable;
			case 5:					return item.editable;
			case 6:					return item.resizable;
			case -1:				return item;
		}

		// Columns outside 0–6 and -1 show an empty string.
		return "";
	}
	
	
	public final int getRowCount()
	{
		return rows.size();
	}
	
	
	@Override
	public final Class getColumnClass(int col)
	{
		return col <= 2 ? String.class : Boolean.class;
	}
	
	
	public final int getColumnCount()
	{
		return columnNames.length;
	}

	
	@Override
	public final String getColumnName(int col)
	{
		return columnNames[col];
	}
	
	
	@Override
	public final boolean isCellEditable(int row, int col)
	{
		// Every cell is read-only, whatever the row or column.
		return false;
	}

	
	public final List getRows()
	{
		return rows;
	}
}
