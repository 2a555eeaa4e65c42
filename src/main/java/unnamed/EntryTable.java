/*
 * Shows remote file entries in three columns and passes user actions back to an SftpBrowserPanel.
 * Enter hands the selected entries to the panel, and Backspace asks it to go up a level. Rows live
 * in an EntryTableModel, and column index -1 returns the whole RemoteFileEntry of a row.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;

public final class EntryTable extends JTable
{
	private EntryTableModel model = null;
	SftpBrowserPanel callback = null;
	
	public EntryTable(SftpBrowserPanel callback)
	{
		super();
		this.callback = callback;
		model = new EntryTableModel(new String[] {"Name", "Size", "Date"});
		setModel(model);
		
		setSurrendersFocusOnKeystroke(true);
		setRowHeight(25);
		setShowGrid(false);
		setIntercellSpacing(new Dimension(0, 0));
		setDefaultRenderer(String.class, new RemoteFileCellRenderer());
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
		getSelectionModel().addListSelectionListener(new RemoteFileSelectionHandler(this));
		addMouseMotionListener(new DragSelectionListener(this));
		addMouseListener(new RemoteFileDoubleClickListener(this));
		getTableHeader().setReorderingAllowed(false);
	}
	
	@Override
	public final void processKeyEvent(KeyEvent e)
	{
		// Only KEY_PRESSED is intercepted. Consumed events skip super.processKeyEvent, so JTable's
		// own Enter handling does not also run.
		if (e.getID() == KeyEvent.KEY_PRESSED)
		{
			if (e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				callback.selectEntries(getSelectedEntries(), true);
				e.consume();
			}
			else if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE)
			{
				callback.goUp();
				e.consume();
			}
		}
		
		if (!e.isConsumed())
			super.processKeyEvent(e);
	}
	
	public final void clearRows()
	{
		// Empties the model's live list without firing any event, so reloadRows is needed
		// afterwards for the view to notice.
		model.getRows().clear();
	}
	
	public final void reloadRows()
	{
		// The table is hidden while the data change fires and shown again afterwards.
		// ScheduledRefresher runs later on the event thread, after this method returns.
		setVisible(false);
		
		final EntryTable thisRef = this;
		
		model.fireTableDataChanged();
		SwingUtilities.invokeLater(new ScheduledRefresher(thisRef));
		
		setVisible(true);
	}
	
	public final void setColumnWidths()
	{
		final TableColumnModel cmodel = getColumnModel();
		
		// Indexes 0 to 2 assume the three columns created in the constructor.
		cmodel.getColumn(0).setPreferredWidth(310);
		cmodel.getColumn(1).setPreferredWidth(85 );
		cmodel.getColumn(2).setPreferredWidth(160);
	}
	
	public final void setRows(List list)
	{
		model.setRows(list);
	}
	
	public final List getSelectedEntries()
	{
		final int[] selectedRows = getSelectedRows();
		final List list = new ArrayList(selectedRows.length);
		
		for (int row : selectedRows)
			list.add((RemoteFileEntry) model.getValueAt(row, -1));
		
		return list;
	}
}
