/*
 * Shows log entries in a JTable backed by a LogTableModel, with a LogDateFormat renderer that
 * draws every String cell and whose font sets the row height. The model owns the row list, so
 * callers replace or clear it and then call notifyRowsInserted or refresh to update the view.
 * Column order, visibility and widths round-trip through AppConfig.entriesTableColumns:
 * saveColumnLayout records the current view and applyColumnSettings replays it. Key presses are
 * routed to the owning MainFrame's menu actions before JTable's own handling runs.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogEntry;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class LogEntriesTable extends JTable
{
  private LogTableModel model      = null;
  /**
   * Created only when the constructor gets a non-null file; applyColumnSettings reads its menu
   * items, so it needs a table built with a file.
   */
  ColumnsMenu              mouseHandler = null;
  MainPopupMenu            popupMenu  = null;
  private LogDateFormat    renderer   = null;

  MainFrame           owner      = null;

  public LogEntriesTable( MainFrame owner, FileContext file )
  {
    super();
    this.owner = owner;

    // The renderer is built before applyRowHeight runs, because that method reads the renderer's
    // font.
    this.renderer = new LogDateFormat( file );
    this.model = new LogTableModel( file );

    setModel( this.model );
    applyRowHeight();
    setSurrendersFocusOnKeystroke( true );
    setIntercellSpacing( new Dimension( 0, 0 ) );
    setDefaultRenderer( String.class, this.renderer );

    // Without a file context, no column menu is created and no selection, mouse or header
    // listeners are attached.
    if ( file != null )
    {
      this.mouseHandler = new ColumnsMenu( this );

      getSelectionModel().addListSelectionListener( new SelectionChangeListener(this) );
      addMouseListener( new TreeMouseAdapter(this) );

      getTableHeader().addMouseListener( new HeaderMouseListener(this, getTableHeader()) );
    }
  }

  public final void applyColumnSettings()
  {
    setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN );
    // This local column model shadows the row model field of the same name.
    TableColumnModel model = getColumnModel();
    TableColumn column;
    int index = 0;
    JCheckBoxMenuItem[] items = this.mouseHandler.getColumnItems();

    // change the columns order:
    for ( Iterator i = AppConfig.entriesTableColumns.iterator(); i.hasNext(); )
    {
      EntriesTableColumn c = ( EntriesTableColumn ) i.next();
      // Columns are located by header name, so each configured index must be a valid position in
      // LogEntry.BASE_COLUMNS.
      int currIndex = model.getColumnIndex( LogEntry.BASE_COLUMNS [c.index] );
      moveColumn( currIndex, index++ );
    }
    
    // hide unselected columns and set the widths of the others:
    for ( Iterator i = AppConfig.entriesTableColumns.iterator(); i.hasNext(); )
    {
      EntriesTableColumn c = ( EntriesTableColumn ) i.next();
      int currIndex = model.getColumnIndex( LogEntry.BASE_COLUMNS [c.index] );
      column = model.getColumn( currIndex );
      if ( !c.visible )
      {
        removeColumn( column );
        items [ c.index ].setSelected( false );
      }
      else
      {
        // set the preferred width:
        column.setPreferredWidth( c.width * 2000 / 100 );
      }
    }
    doLayout();
  }

  /**
   * Empties the model's list without firing a change event; call refresh afterwards so the view
   * drops the rows.
   */
  public final void clearRows()
  {
    this.model.getRows().clear();
  }

  public final void refresh()
  {
    setVisible( false );
    LogEntriesTable.this.model.fireTableDataChanged(); // update table rows
    setVisible( true );
  }

  public final void setRendererSize( int rows, int cols )
  {
    this.renderer.setHighlight( rows, cols );
    repaint();
  }

  public final void setRows( List rows )
  {
    this.model.setRows( rows );
  }

  /**
   * The new rows must already be in the model's list: with 120 rows and firstIndex 100, rows 100
   * to 119 are announced.
   */
  public final void notifyRowsInserted( int firstIndex )
  {
    int rows = this.model.getRows().size();
    this.model.fireTableRowsInserted( firstIndex, rows - 1 ); // update new table rows
  }

  public final void resetRenderer()
  {
    this.renderer.updateFont();
    updateRowHeight();
  }

  public final void updateRowHeight()
  {
    applyRowHeight();
    repaint();
  }
  
  public final void refreshRenderer()
  {
    this.renderer.updateGradient();
    repaint();
  }

  public final void setSource( FileContext file )
  {
    this.model.configure( file );

    // Merged sources use model column 6, wherever the view shows it; if the column is not in the
    // view, getColumn throws and the column is added instead.
    if ( file != null && file.getType() == ResultType.TYPE_FILE_MERGE )
    {
      try
      {
        getColumnModel().getColumn( convertColumnIndexToView( 6 ) ).setPreferredWidth( 150 );
      }
      catch ( RuntimeException e )
      {
        addColumn( new TableColumn( 6 ) );
      }
    }
  }
  
  private void applyRowHeight()
  {
    Font font = this.renderer.getFont();
    int textHeight = UiUtils.getTextHeight( font );
    // The setting multiplies one text line plus 2 pixels, then 4 pixels are added: a 14-pixel text
    // height and a setting of 2 give rows of 2 × 16 + 4 = 36 pixels.
    int h = AppConfig.tableRowHeight * (textHeight + 2);
    h += 4;
    setRowHeight( h );
  }

  @Override
  public final void processKeyEvent( KeyEvent keyEvent )
  {
    if ( keyEvent.getID() == KeyEvent.KEY_PRESSED )
    {
      Action action;

      if ( keyEvent.isControlDown() )
      {
        if ( keyEvent.getKeyCode() == KeyEvent.VK_C || keyEvent.getKeyCode() == 99 )
        {
          action = owner.getEditMenu().getCopyAction();
          if ( action.isEnabled() )
          {
            // Menu actions are invoked with a null event, so each must work without one; a
            // disabled action does nothing, but the key is still consumed.
            action.actionPerformed( null );
          }
          // Consuming the event stops JTable's own binding for the same key from running, even
          // when the action was disabled.
          keyEvent.consume();
        }
        else if ( keyEvent.getKeyCode() == KeyEvent.VK_PAGE_UP )
        {
          action = owner.getEditMenu().getFindPrevAction();
          if ( action.isEnabled() )
          {
            action.actionPerformed( null );
          }
          keyEvent.consume();
        }
        else if ( keyEvent.getKeyCode() == KeyEvent.VK_PAGE_DOWN )
        {
          action = owner.getEditMenu().getFindNextAction();
          if ( action.isEnabled() )
          {
            action.actionPerformed( null );
          }
          keyEvent.consume();
        }
        else if ( keyEvent.getKeyCode() == KeyEvent.VK_RIGHT )
        {
          action = owner.getHelpMenu().getNextAction();
          if ( action.isEnabled() )
          {
            action.actionPerformed( null );
          }
          keyEvent.consume();
        }
        else if ( keyEvent.getKeyCode() == KeyEvent.VK_LEFT )
        {
          action = owner.getHelpMenu().getPreviousAction();
          if ( action.isEnabled() )
          {
            action.actionPerformed( null );
          }
          keyEvent.consume();
        }
      }
      else
      {
        // F2 steps to the next mark and Shift+F2 to the previous one; with Ctrl held, F2 is not
        // handled here and falls through to JTable.
        if ( keyEvent.getKeyCode() == KeyEvent.VK_F2 )
        {
          if ( keyEvent.isShiftDown() )
          {
            action = owner.getEditMenu().getPrevMarkAction();
          }
          else
          {
            action = owner.getEditMenu().getNextMarkAction();
          }

          if ( action.isEnabled() )
          {
            action.actionPerformed( null );
          }

          keyEvent.consume();
        }
      }
    }

    if ( !keyEvent.isConsumed() )
    {
      super.processKeyEvent( keyEvent );
    }
  }

  public final void selectRow( int index )
  {
    getSelectionModel().setSelectionInterval( index, index );
    Rectangle rect = getCellRect( index, 0, false );
    scrollRectToVisible( rect );
    requestFocus();
  }

  /**
   * Finds the row by entry id; when exact is set, the row must also be the very same LogEntry
   * object, not just one with the same id. Returns whether a row was selected.
   */
  public final boolean selectEntry( LogEntry entry, boolean exact )
  {
    List rows = this.model.getRows();
    int index = EntryNavigator.findEntryIndex( rows, entry.getId() );
    if ( index >= 0 )
    {
      if ( exact )
      {
        if ( rows.get( index ) != entry )
        {
          index = -1;
        }
      }
    }
    if ( index >= 0 )
    {
      selectRow( index );
      return true;
    }
    else
    {
      return false;
    }
  }

  public final LogDateFormat getRenderer()
  {
    return this.renderer;
  }
  
  public final void setLogModel( LogTableModel model ){
    this.model = model;
    // With JTable's default automatic column creation, setModel rebuilds the column model from the
    // new model, so a layout set by applyColumnSettings has to be applied again.
    setModel( this.model );
  }

  public final void setRenderer( LogDateFormat r )
  {
    this.renderer = r;
    setDefaultRenderer( String.class, this.renderer );
  }

  static void showPopupMenu( LogEntriesTable table, MouseEvent mouseEvent )
  {
    Point point = new Point( mouseEvent.getX(), mouseEvent.getY() );
    int row = table.rowAtPoint( point );
    if ( row != -1 )
    {
      // keep the current selection when clicking inside it
      int[] selectedRows = table.getSelectedRows();
      boolean outsideSelection = true;
      if ( selectedRows.length != 0 )
      {
        // Only the first and last selected rows are compared, so a click on an unselected row that
        // lies between two selected ranges still counts as inside and keeps the selection.
        outsideSelection = !( row >= selectedRows[0] && row <= selectedRows[selectedRows.length - 1] );
      }
      if ( outsideSelection )
      {
        table.setRowSelectionInterval( row, row );
      }
      int col = table.columnAtPoint( point );
      if ( col != -1 )
      {
        table.setColumnSelectionInterval( col, col );
      }
    }
    // The popup is built on first use and reused afterwards; a click below the last row leaves the
    // selection untouched but still opens the popup.
    if ( table.popupMenu == null )
    {
      table.popupMenu = new MainPopupMenu( table );
    }
    table.popupMenu.show( table, mouseEvent.getX(), mouseEvent.getY() );
  }

  /**
   * Rebuilds AppConfig.entriesTableColumns from the view: visible columns come first in view order
   * with percentage widths, then each hidden base column with visible false and a width of 10.
   * applyColumnSettings reads this list back.
   */
  static void saveColumnLayout( LogEntriesTable table )
  {
    int columnCount = LogEntry.BASE_COLUMNS.length;
    List columns = new ArrayList();
    TableColumnModel columnModel = table.getColumnModel();
    int width = table.getWidth();
    int remainingPercent = 100;
    Set visibleIndexes = new HashSet();

    Enumeration e = columnModel.getColumns();
    while ( e.hasMoreElements() )
    {
      TableColumn column = ( TableColumn ) e.nextElement();
      int modelIndex = column.getModelIndex();
      String name = ( String ) column.getHeaderValue();
      // the last visible column takes the remaining percentage
      int percent = e.hasMoreElements() ? column.getWidth() * 100 / width : remainingPercent;
      columns.add( new EntriesTableColumn( modelIndex, name, true, percent ) );
      remainingPercent -= percent;
      visibleIndexes.add( modelIndex );
    }

    // hidden columns:
    for ( int i = 0; i < columnCount; i++ )
    {
      // Any base column index not seen in the view is recorded as hidden, so every base column
      // appears in the saved list.
      if ( !visibleIndexes.contains( i ) )
      {
        columns.add( new EntriesTableColumn( i, LogEntry.BASE_COLUMNS [ i ], false, 10 ) );
      }
    }
    AppConfig.entriesTableColumns = columns;
  }
}
