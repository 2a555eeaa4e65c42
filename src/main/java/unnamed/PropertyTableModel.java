/*
 * Read-only Swing table model that shows a list of Map.Entry rows, with the key as text in column
 * 0 and the value in column 1. Column headers come from the constructor array, and setRows swaps
 * in a whole new list and tells listening views to redraw.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

public final class PropertyTableModel extends AbstractTableModel {
	private String[] columnNames = null;
	/**
	 * Each element is cast to Map.Entry; a null element shows as blank cells.
	 */
	private List rows = new ArrayList();

	public PropertyTableModel(String[] names) {
		this.columnNames = names;
	}

	public final Object getValueAt(int rowIndex, int columnIndex) {
		Map.Entry entry;
		if ((entry = (Map.Entry) this.rows.get(rowIndex)) == null) {
			if (columnIndex == -1) {
				return null;
			} else {
				return "";
			}
		} else {
			// column -1 returns the whole entry
			switch (columnIndex) {
			case -1:
				return entry;
			case 0:
				// Appending "" makes a null key display as the text "null".
				return entry.getKey() + "";
			case 1:
				return entry.getValue();
			default:
				return "";
			}
		}
	}

	public final int getRowCount() {
		return this.rows.size();
	}

	@Override
	public final Class getColumnClass(int columnIndex) {
		return String.class;
	}

	public final int getColumnCount() {
		// With more than two names, the extra columns show "".
		return this.columnNames.length;
	}

	@Override
	public final String getColumnName(int columnIndex) {
		return this.columnNames[columnIndex];
	}

	@Override
	public final boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public final void setRows(List rows) {
		// The list is stored as given, not copied.
		this.rows = rows;
		fireTableDataChanged();
	}
}
