package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import com.tortaria.logmx.business.LevelOverride;

/**
 * Table model for LevelOverride rows. Column 0 is enabled, 1 is name, 2 is path and 3 is
 * description.
 */
public final class ConfigTableModel
extends AbstractTableModel
{
	// Contains the string labels of all our columns
	private String[] columnNames = null;

	// Holds the LevelOverride entities (enabled, match
	// name, path and description), one per row
	private List rows = new ArrayList();

	// The owner panel, flagged as modified on each edit
	private RedirectionPanel owner = null;

	public ConfigTableModel(String[] columnNames, RedirectionPanel owner)
	{
		this.columnNames = columnNames;
		this.owner = owner;
	}

	/**
	 * Column -1 returns the row object itself, or null for a null row. A null row shows "" in the
	 * other columns.
	 */
	public final Object getValueAt(int rowIndex, int columnIndex)
	{
		// Retrieve data entry object
		LevelOverride ncol = (LevelOverride)rows.get(rowIndex);

		if (ncol == null)
		{
			if (columnIndex == -1)
				return null;

			return "";
		}

		Object result = "";

		////////////////////////////////////////////////
		// Code that returns data to view layer
		////////////////////////////////////////////////

		switch (columnIndex)
		{
			case -1:
				result = ncol;
				break;
				
			case 0:
				result = ncol.enabled;
				break;

			case 1:
				result = ncol.name;
				break;

			case 2:
				result = ncol.path;
				break;

			case 3:
				result = ncol.description;
				break;

			default:
				break;
		}

		return result;
	}

	public final void setValueAt(Object value, int rowIndex, int columnIndex)
	{
		// Ignore rows beyond the end of the list
		if (rowIndex >= rows.size())
			return;

		// Retrieve data entry object
		LevelOverride ncol = (LevelOverride)rows.get(rowIndex);

		// A null value is ignored, so a cell is never set to null. The text columns store
		// value.toString().
		if (ncol == null || value == null)
			return;

		////////////////////////////////////////////////
		// Code that receives data from view layer
		////////////////////////////////////////////////

		if (columnIndex == 0)
		{
			// Column 0 is reported as Boolean, because enabled is stored as a boolean and boxed on
			// read.
			ncol.enabled = ((Boolean)value).booleanValue();
		}
		else if (columnIndex == 1)
		{
			ncol.name = value.toString();
		}
		else if (columnIndex == 2)
		{
			ncol.path = value.toString();
		}
		else if (columnIndex == 3)
		{
			ncol.description = value.toString();
		}

		// Broadcast modification signals: view is
		// to update it's contents, fetch new data
		// from this model and set modified flag
		owner.setModified(true);
		fireTableDataChanged();
	}

	public final int getRowCount()
	{
		return rows.size();
	}

	public final Class getColumnClass(int columnIndex)
	{
		// Column types come from the first row's values, so column 0 renders as a checkbox.
		return this.getValueAt(0, columnIndex).getClass();
	}

	public final int getColumnCount()
	{
		return columnNames.length;
	}

	public final String getColumnName(int columnIndex)
	{
		return columnNames[columnIndex];
	}

	public final boolean isCellEditable(int rowIndex, int columnIndex)
	{
		// Every column, including the name, is editable.
		return true;
	}

	public final List getRows()
	{
		// Returns the live list. setRows stores the given list as is and fires no event.
		return rows;
	}

	public final void setRows(List rows)
	{
		this.rows = rows;
	}
}
