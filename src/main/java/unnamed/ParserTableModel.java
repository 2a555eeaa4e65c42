/*
 * Table model over a list of PatternField rows. Column 0 shows name and identifier, and columns 1
 * to 3 expose the three option flags as Booleans. Edits write straight into the field's options,
 * then run the change callback and refresh the whole table. Column -1 returns the PatternField
 * itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * A table model listing pattern fields, each with three boolean options.
 */

public final class ParserTableModel extends AbstractTableModel {
	private String[] columnNames = null;
	/**
	 * setRows replaces this list entirely, and getRows returns the same list, so changes made
	 * through it appear once the table is notified.
	 */
	private List rows = new ArrayList();
	private Runnable changeListener = null;

	public ParserTableModel(Runnable changeListener, String[] columnNames) {
		this.changeListener = changeListener;
		this.columnNames = columnNames;
	}

	public final Object getValueAt(int rowIndex, int columnIndex) {
		PatternField field;

		// A null row shows as empty text, or as null for column -1.
		if ((field = (PatternField) rows.get(rowIndex)) == null) {
			return (columnIndex == -1) ? null : "";
		}

		switch (columnIndex) {
		case -1:
			return field;

		case 0:
			// Two lines: display name Date with identifier D gives "Date\n(D)".
			return field.getDisplayName() + "\n(" + field.getIdentifier() + ")";

		case 1:
			return new Boolean(field.getOptions().firstFlag);

		case 2:
			return new Boolean(field.getOptions().secondFlag);

		case 3:
			// A field with index 5 has no third flag. It reads as null here, and isCellEditable
			// keeps it read-only.
			return (field.getIndex() == 5) ? null : new Boolean(
					field.getOptions().thirdFlag);

		default:
			return "";
		}
	}

	public final void setValueAt(Object value, int rowIndex, int columnIndex) {
		// Rows past the end are ignored, and so are null rows and null values.
		if (rowIndex >= rows.size()) {
			return;
		}

		PatternField field;

		if (((field = (PatternField) rows.get(rowIndex)) == null)
				|| (value == null)) {
			return;
		}

		if (columnIndex == 1) {
			field.getOptions().firstFlag = ((Boolean) value).booleanValue();
		} else if (columnIndex == 2) {
			field.getOptions().secondFlag = ((Boolean) value).booleanValue();
		} else if (columnIndex == 3) {
			field.getOptions().thirdFlag = ((Boolean) value).booleanValue();
		}

		// The callback runs before the table listeners are notified. Both run even when
		// columnIndex matched no flag.
		changeListener.run();
		fireTableDataChanged();
	}

	public final int getRowCount() {
		return rows.size();
	}

	/**
	 * Every column except 0 reports Boolean, so JTable renders those columns as checkboxes.
	 */
	public final Class getColumnClass(int columnIndex) {
		if (columnIndex == 0) {
			return String.class;
		}

		return Boolean.class;
	}

	public final int getColumnCount() {
		return columnNames.length;
	}

	public final String getColumnName(int columnIndex) {
		return columnNames[columnIndex];
	}

	/**
	 * Column 0 and null rows are read-only. Index 5 locks column 3 and index 1 locks column 1, so
	 * a field with index 1 can change only flags two and three.
	 */
	public final boolean isCellEditable(int rowIndex, int columnIndex) {
		PatternField field = (PatternField) rows.get(rowIndex);

		if ((columnIndex == 0) || (field == null)) {
			return false;
		}

		if ((field.getIndex() == 5) && (columnIndex == 3)) {
			return false;
		}

		if ((field.getIndex() == 1) && (columnIndex == 1)) {
			return false;
		}

		return true;
	}

	public final List getRows() {
		return rows;
	}

	public final void setRows(List rows) {
		this.rows = rows;
	}
}
