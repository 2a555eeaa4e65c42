/*
 * Table model over a list of ParserEntry rows, with columns named by the constructor array. Only
 * column 0, the enabled flag, is editable; setting it updates the entry, calls
 * setReloadEachLoad(true) on the ParserListPanel callback and fires a full data change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public final class ParserListTableModel
extends AbstractTableModel
{
	private String[] columnNames = null;
	private List rows = new ArrayList();
	private ParserListPanel callback = null;
	
	public ParserListTableModel( final String[] columns, final ParserListPanel callback ) {
		super();
		this.columnNames = columns;
		this.callback = callback;
	}
	
	/* 
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public final Object getValueAt( final int rowIndex, final int columnIndex )
	{
		// A null slot in rows yields null for column -1 and an empty string for any other column.
		final ParserEntry entry = ( ParserEntry ) this.rows.get( rowIndex );
		if ( entry == null )
		{
			if ( columnIndex == -1 )
			{
				return null;
			}
			else
			{
				return "";
			}
		}
		switch ( columnIndex )
		{
			case 0:
				return entry.enabled;
			case 1:
				return entry.parser.getName();
			case 2:
				return entry.classLoaded;
			case 3:
				return entry;
			case 4:
				return entry.parser.getPattern();
			// Columns 3 and -1 return the ParserEntry itself rather than a display value.
			case -1:
				return entry;
		}
		// Any column index not matched above, such as 5, gives an empty string.
		return "";
	}
	
	/* 
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	@Override
	public final void setValueAt( final Object value, final int rowIndex, final int columnIndex )
	{
		// Row indexes at or past the end are ignored instead of throwing.
		if ( rowIndex >= this.rows.size() )
		{
			return;
		}
		if ( columnIndex == 0 )
		{
			// column 0: enabled
			
			final ParserEntry entry = ( ParserEntry ) this.rows.get( rowIndex );
			if ( entry == null || value == null )
			{
				return;
			}
			// The cast relies on the editor delivering a Boolean, as getColumnClass declares for
			// column 0; a null value was already skipped above.
			entry.enabled = ( ( Boolean ) value ).booleanValue();
			this.callback.setReloadEachLoad( true );
			this.fireTableDataChanged();
		}
	}
	
	/* 
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public final int getRowCount()
	{
		return this.rows.size();
	}
	
	/* 
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	@Override
	public final Class getColumnClass( final int columnIndex )
	{
		// Boolean makes JTable show column 0 as a checkbox; every other column is treated as text.
		if ( columnIndex == 0 )
		{
			return Boolean.class;
		}
		return String.class;
	}
	
	/* 
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public final int getColumnCount()
	{
		return this.columnNames.length;
	}
	
	/* 
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	@Override
	public final String getColumnName( final int column )
	{
		return this.columnNames[column];
	}
	
	/* 
	 * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
	 */
	@Override
	public final boolean isCellEditable( final int rowIndex, final int columnIndex )
	{
		if ( columnIndex == 0 )
		{
			return true;
		}
		return false;
	}
	
	public final List getRows()
	{
		// Returns the backing list itself, not a copy; changes made through it fire no table
		// event.
		return this.rows;
	}
}
