/*
 * JTable editing LevelOverride rows under the columns Active, Parser, Source Level and Destination
 * Level, backed by a ConfigTableModel that also gets the owning RedirectionPanel. Columns 1 to 3
 * edit through combo boxes, with both level columns sharing one JComboBox. Selection, dragging,
 * focus loss and combo popup events go to small listener classes, and removeSelectedEntry cancels
 * every editor before deleting a row.
 */
package unnamed;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

import com.tortaria.logmx.business.LevelOverride;

// this class represents the entries table
public final class MenuHolder
extends JTable
{
	private ConfigTableModel model = null;
	RedirectionPanel owner = null;
	private JComboBox parserCombo = new JComboBox();
	private JComboBox levelCombo = new JComboBox();
	DefaultCellEditor parserEditor = null;
	DefaultCellEditor sourceLevelEditor = null;
	DefaultCellEditor destLevelEditor = null;
	
	public MenuHolder( RedirectionPanel owner )
	{
		super();
		
		this.owner = owner;
		this.model = new ConfigTableModel( new String[]{ "Active", "Parser", "Source Level", "Destination Level" }, this.owner );
		this.setModel( this.model );
		
		// Typing in a cell starts editing and moves keyboard focus into the editor's combo box.
		this.setSurrendersFocusOnKeystroke( true );
		this.setRowHeight( 35 );
		
		this.setDefaultRenderer( String.class, new ColoredCellRenderer() );
		
		this.parserEditor = new DefaultCellEditor( this.parserCombo );
		this.sourceLevelEditor = new DefaultCellEditor( this.levelCombo );
		// Same JComboBox as sourceLevelEditor, so both level columns show and change one combo
		// instance.
		this.destLevelEditor = new DefaultCellEditor( this.levelCombo );
		
		// set up combo cell editors
		this.getColumnModel().getColumn( 1 ).setCellEditor( this.parserEditor );
		this.getColumnModel().getColumn( 2 ).setCellEditor( this.sourceLevelEditor );
		this.getColumnModel().getColumn( 3 ).setCellEditor( this.destLevelEditor );
		
		// Single selection matches getSelectedEntry and removeSelectedEntry, which act on one row.
		this.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		this.getSelectionModel().addListSelectionListener( new TableSelectionListener( this ) );
		this.addMouseMotionListener( new DragListener( this ) );
		this.addFocusListener( new CommitOnFocusLostListener( this ) );
		PopupVisibilityListener listener = new PopupVisibilityListener( this );
		this.parserCombo.addPopupMenuListener( listener );
		this.levelCombo.addPopupMenuListener( listener );
	}
	
	public final void resetColumnWidths()
	{
		// Column 0 gets a fixed 45 px width and column 1 prefers 190 px; the table is hidden while
		// the data-changed event and width changes run, then shown again.
		this.setVisible( false );
		this.model.fireTableDataChanged();
		TableColumnModel cm = this.getColumnModel();
		cm.getColumn( 0 ).setMaxWidth( 45 );
		cm.getColumn( 0 ).setMinWidth( 45 );
		cm.getColumn( 0 ).setPreferredWidth( 45 );
		cm.getColumn( 1 ).setPreferredWidth( 190 );
		this.setVisible( true );
	}
	
	public final void setEntries( List entries )
	{
		this.model.setRows( entries );
	}
	
	public final List getEntries()
	{
		return this.model.getRows();
	}
	
	public final JComboBox getParserCombo()
	{
		return this.parserCombo;
	}
	
	public final JComboBox getLevelCombo()
	{
		return this.levelCombo;
	}
	
	public final LevelOverride getSelectedEntry()
	{
		// Stays null when no row is selected.
		LevelOverride res = null;
		int row = this.getSelectedRow();
		if ( row != -1 )
		{
			// Column -1 asks the model for the whole row object; the cast relies on the model
			// returning a LevelOverride there.
			res = ( LevelOverride )this.model.getValueAt( row, -1 );
		}
		return res;
	}
	
	public final void addEntry( LevelOverride entry )
	{
		this.model.getRows().add( entry );
	}
	
	public final void removeSelectedEntry()
	{
		// Every combo editor is cancelled before removal, so an edit in progress is discarded
		// rather than committed once row indexes shift.
		DefaultCellEditor cellEditor = ( DefaultCellEditor )this.getColumnModel().getColumn( 2 ).getCellEditor();
		cellEditor.cancelCellEditing();
		cancelAllEditing( this );
		int row = this.getSelectedRow();
		if ( row != -1 )
		{
			// With no selection (-1) nothing is removed.
			model.getRows().remove( row );
		}
	}
	
	// cancels editing in all combo cell editors
	static void cancelAllEditing( MenuHolder table )
	{
		table.parserEditor.cancelCellEditing();
		table.sourceLevelEditor.cancelCellEditing();
		table.destLevelEditor.cancelCellEditing();
	}
}
