/*
 * Builds a popup menu with one checkbox item per base log column, each bound to a column toggle
 * action on the given table. After a separator come two items: one saves the current column sizes
 * and state as defaults, the other opens the column default settings.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

public final class ColumnsMenu extends EscapeClosingPopupMenu {
	/**
	 * Sized to the base column list, so index i matches BASE_COLUMNS[i] and the column index given
	 * to its action.
	 */
	JCheckBoxMenuItem[] columnItems = new JCheckBoxMenuItem[LogEntry.BASE_COLUMNS.length];
	final LogEntriesTable owner;

	public ColumnsMenu(LogEntriesTable table) {
		owner = table;

		for (int i = 0; i < LogEntry.BASE_COLUMNS.length; i++) {
			String columnName = LogEntry.BASE_COLUMNS[i];
			ColumnToggleAction action = new ColumnToggleAction(this, columnName, table, i, columnName);

			columnItems[i] = new JCheckBoxMenuItem(action);
			// Every column item starts checked.
			columnItems[i].setState(true);
			add(columnItems[i]);
		}

		JMenuItem saveColumnsMenuItem = new JMenuItem(new SaveColumnsAction(this, "Save these columns size & state as default settings", table));
		JMenuItem columnsSettingsMenuItem = new JMenuItem(new OpenEntryAction(this, "Columns default settings...", table));

		addSeparator();
		add(saveColumnsMenuItem);
		add(columnsSettingsMenuItem);
	}

	public final JCheckBoxMenuItem[] getColumnItems() {
		return columnItems;
	}
}
