/*
 * Table listing manager entries (ItemOptions) in seven columns, backed by a ManagerTableModel.
 * addEntry and clearEntries only edit the model's row list and fire no model event, so
 * refreshColumnWidths, which fires a full data change and then sets the column widths, is the way
 * to make such edits show. getSelectedEntry maps the selected row back to its settings object.
 */
package unnamed;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

public final class LogTable extends JTable
{
  private ManagerTableModel tableModel = null;
  
  
  public LogTable( ManagersPanel paramEditProtocolsPanel )
  {
    // Multi-line headers are HTML built by toCenteredHtml, which is why the header height is
    // raised to 32 below.
    this.tableModel = new ManagerTableModel( new String[]
    {
      "Status", "Protocol", "Class", toCenteredHtml( "Auto<BR>Refresh" ), toCenteredHtml( "Encoding<BR>detection" ), toCenteredHtml( "File<BR>flush" ), toCenteredHtml( "File<BR>deletion" )
    } );
    
    setModel( this.tableModel );
    setSurrendersFocusOnKeystroke( true );
    setRowHeight( 25 );
    setDefaultRenderer( String.class, new StatusIconRenderer() );
    setDefaultRenderer( Boolean.class, new StatusIconRenderer() );
    // Mode 2 is ListSelectionModel.MULTIPLE_INTERVAL_SELECTION.
    setSelectionMode( 2 );
    getSelectionModel().addListSelectionListener( new ManagerSelectionListener( this, paramEditProtocolsPanel ) );
    addMouseMotionListener( new FilterDragListener( this, paramEditProtocolsPanel ) );
    addMouseListener( new DoubleClickListener( this, paramEditProtocolsPanel ) );
    getTableHeader().setPreferredSize( new Dimension( 1, 32 ) );
    getTableHeader().setReorderingAllowed( false );
  }
  
  public final void clearEntries()
  {
    this.tableModel.getRows().clear();
  }
  
  public final void refreshColumnWidths()
  {
    // The table is hidden while the data is reloaded and the widths change, then shown again.
    setVisible( false );
    this.tableModel.fireTableDataChanged();
    TableColumnModel localTableColumnModel = getColumnModel();
    localTableColumnModel.getColumn( 0 ).setPreferredWidth( 45 );
    localTableColumnModel.getColumn( 1 ).setPreferredWidth( 60 );
    localTableColumnModel.getColumn( 2 ).setPreferredWidth( 220 );
    localTableColumnModel.getColumn( 3 ).setMaxWidth( 70 );
    localTableColumnModel.getColumn( 4 ).setMaxWidth( 70 );
    localTableColumnModel.getColumn( 5 ).setMaxWidth( 70 );
    localTableColumnModel.getColumn( 6 ).setMaxWidth( 70 );
    setVisible( true );
  }
  
  public final List getEntries()
  {
    return this.tableModel.getRows();
  }
  
  public final ItemOptions getSelectedEntry()
  {
    int i = getSelectedRow();
    // The model's column -1 is read and cast to ItemOptions as the row's settings object; with no
    // selection, the result is null.
    if ( i != -1 )
      return (ItemOptions)this.tableModel.getValueAt( i, -1 );
    return null;
  }
  
  public final void addEntry( ItemOptions paramManagerSettings )
  {
    // Inserting at index size() appends to the end of the list.
    int i = this.tableModel.getRows().size();
    this.tableModel.getRows().add( i, paramManagerSettings );
  }
  
  private static final String toCenteredHtml( String paramString )
  {
    return "<HTML><DIV align=\"center\">" + paramString + "</DIV></HTML>";
  }
}
