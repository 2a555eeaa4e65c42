package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for the column-settings editor. Column 0 is visibility, column 1 is the name and
 * column 2 is the width percent.
 */
public final class EntriesTableModel
extends AbstractTableModel
{
	// Contains the string labels of all our columns
	private String[] columnNames = null;

	// Holds the EntriesTableColumn entries, one per row
	private List rows = new ArrayList();

	// Only used as parent of the warning dialog
	// when the user enters invalid values
	private ColumnsDialog parent = null;

	public EntriesTableModel(String[] columnNames, ColumnsDialog parent)
	{
		this.columnNames = columnNames;
		this.parent = parent;
	}

	/**
	 * Column -1 is not a view column. It returns the row's EntriesTableColumn itself, or null for
	 * a null row. A null row shows "" in every real column.
	 */
	public final Object getValueAt(int rowIndex, int columnIndex)
	{
		// Retrieve data entry object
		EntriesTableColumn ncol = (EntriesTableColumn)rows.get(rowIndex);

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
				result = ncol.visible;
				break;

			case 1:
				result = ncol.name;
				break;

			case 2:
				result = ncol.width;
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
		EntriesTableColumn ncol = (EntriesTableColumn)rows.get(rowIndex);

		if (ncol == null || value == null)
			return;

		////////////////////////////////////////////////
		// Code that receives data from view layer
		////////////////////////////////////////////////

		// Only two top-level properties may be edited:
		// visibility and width. The EntriesTableColumn.name
		// is set by the app
		if (columnIndex == 0)
		{
			// getColumnClass reports Boolean.class for column 0, so the checkbox editor hands back
			// a Boolean here.
			ncol.visible = (Boolean)value;
		}
		else if (columnIndex == 2)
		{
			// Reject widths outside [1;100]
			int width;
			// Column 2 is declared Integer.class, so the editor supplies an Integer. A width such
			// as 0 or 150 shows a warning and keeps the old value, with no change event.
			if ((width = ((Integer)value).intValue()) < 1 || width > 100)
			{
				XtToolkit.dialogWarning
				(
					"Invalid size: should be a percent in [1;100] but was " + width + ".",
					parent
				);
				return;
			}

			ncol.width = width;
		}
		else
			return;

		// Broadcast modification signals: view is
		// to update it's contents, fetch new data
		// from this model
		fireTableDataChanged();
	}

	public final int getRowCount()
	{
		return rows.size();
	}

	/**
	 * Boolean makes column 0 render as a checkbox. Integer makes column 2 edit and return numbers.
	 * Any other index falls back to String.
	 */
	public final Class getColumnClass(int columnIndex)
	{
		if (columnIndex == 0)
			return Boolean.class;
		else if (columnIndex == 1)
			return String.class;
		else if (columnIndex == 2)
			return Integer.class;

		return String.class;
	}

	public final int getColumnCount()
	{
		return columnNames.length;
	}

	public final String getColumnName(int columnIndex)
	{
		return columnNames[columnIndex];
	}

	/**
	 * The name column stays read-only, and setValueAt ignores it as well.
	 */
	public final boolean isCellEditable(int rowIndex, int columnIndex)
	{
		if (columnIndex == 0 || columnIndex == 2)
			return true;
		return false;
	}

	/**
	 * @return the rows
	 */
	public final List getRows()
	{
		// Returns the live list, not a copy. Changes made through it fire no table event.
		return rows;
	}

	/**
	 * @param rows the rows to set
	 */
	public final void setRows(List rows)
	{
		// Stores the given list as is and fires no change event, so this call alone does not
		// refresh the view.
		this.rows = rows;
	}
}
