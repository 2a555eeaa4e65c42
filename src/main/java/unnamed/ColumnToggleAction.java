/*
 * Menu action that shows or hides one log-table column according to the state of its check item in
 * the owning columns menu.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

final class ColumnToggleAction extends AbstractAction {
	private int columnIndex;
	private String columnName;
	private ColumnsMenu owner;

	ColumnToggleAction(ColumnsMenu menu, String name, LogEntriesTable table, int index, String columnName) {
		super(name);
		this.owner = menu;
		this.columnIndex = index;
		this.columnName = columnName;
	}

	public final void actionPerformed(ActionEvent e) {
		// The check item has already toggled when this runs, so a checked state means the column
		// is being turned on.
		if (this.owner.columnItems[this.columnIndex].getState()) {
			this.owner.owner.addColumn(new TableColumn(this.columnIndex));
			// move the new column to its position among the visible columns
			int position = 0;
			// Example: configured order A visible, B hidden, C visible, then this column gives
			// position 2; if the column is not in the list it stays last.
			Iterator iterator = AppConfig.entriesTableColumns.iterator();

			while (iterator.hasNext()) {
				EntriesTableColumn column;
				if ((column = (EntriesTableColumn) iterator.next()).index == this.columnIndex) {
					this.owner.owner.moveColumn(this.owner.owner.getColumnCount() - 1, position);
					break;
				}

				if (column.visible) {
					++position;
				}
			}
		} else {
			TableColumnModel columnModel;
			// The column is found by its identifier, not by columnIndex, which is a model index;
			// getColumnIndex throws IllegalArgumentException when no column has that identifier.
			TableColumn tableColumn = (columnModel = this.owner.owner.getColumnModel()).getColumn(columnModel.getColumnIndex(this.columnName));
			this.owner.owner.removeColumn(tableColumn);
		}

	}
}
