/*
 * Table model for log entries that supplies the base columns or, for a file-merge tab, the full
 * column set. In merge mode, column 6 shows the name of the source file that an entry came from.
 * Column index -1 returns the LogEntry itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.IndexedLogEntry;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.managers.MergedFilesManager;

public class LogTableModel extends AbstractTableModel
{
	protected String[] columnNames = null;
	protected boolean fileMergeMode = false;
	protected MergedFilesManager mergeManager = null;
	protected List rows = new ArrayList();
	
	public LogTableModel(FileContext tab)
	{
		configure(tab);
	}
	
	/**
	 * A null tab or any non-merge tab gets LogEntry.BASE_COLUMNS and no merge manager. A merge tab
	 * gets LogEntry.COLUMNS and uses its fileManager as the MergedFilesManager.
	 */
	public void configure(FileContext tab)
	{
		if ((tab == null) || (tab.getType() != ResultType.TYPE_FILE_MERGE))
		{
			columnNames = LogEntry.BASE_COLUMNS;
			fileMergeMode = false;
			mergeManager  = null;
		}
		else
		{
			columnNames = LogEntry.COLUMNS;
			fileMergeMode = true;
			mergeManager = (MergedFilesManager) tab.fileManager;
		}
	}
	
	public Object getValueAt(int row, int column)
	{
		// Out-of-range rows return null rather than throwing, unlike a null entry, which shows
		// blank cells.
		if ((row < 0) || (row >= rows.size()))
			return null;
		
		final LogEntry entry = ((LogEntry) rows.get(row));
		
		if (entry == null)
			return (column == -1 ? null : "");
		
		switch (column)
		{
			case -1 : return entry;
			// The id is turned into a String, which matches getColumnClass.
			case 0  : return "" + entry.getId();
			case 1  : return entry.getDate();
			case 2  : return entry.getThread();
			case 3  : return entry.getEmitter();
			case 4  : return entry.getLevel();
			case 5  : return entry.getMessage();
			
			// Without merge mode, the switch drops through to the blank result. In merge mode,
			// each row must hold an IndexedLogEntry for the cast below.
			// AppConfig.mergedFilesFullPath picks the origin's full name over its short name.
			case 6 :
				if (fileMergeMode && (mergeManager != null))
				{
					final LogSourceConfig origin =
						mergeManager.createSource((IndexedLogEntry) entry);
					
					return (AppConfig.mergedFilesFullPath ? origin.getName() : origin.shortName);
				}
		}
		return "";
	}
	
	public int getRowCount()
	{
		return rows.size();
	}
	
	@Override
	public Class getColumnClass(int column)
	{
		return String.class;
	}
	
	public int getColumnCount()
	{
		return columnNames.length;
	}
	
	@Override
	public String getColumnName(int column)
	{
		return columnNames[column];
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}
	
	/**
	 * Swaps the list without firing any table event.
	 */
	public final void setRows(List rows)
	{
		this.rows = rows;
	}
	
	public final List getRows()
	{
		return rows;
	}
}
