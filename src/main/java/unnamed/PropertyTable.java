/*
 * Two-column Name/Value table backed by its own PropertyTableModel; setItems replaces the rows
 * with the given list.
 */
package unnamed;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

public final class PropertyTable extends JTable
{
  private PropertyTableModel model = null;


  public PropertyTable()
  {
    super();

    // The model is kept in a field so setItems can reach it without casting getModel.
    model = new PropertyTableModel(new String[] { "Name", "Value" });
    setModel(model);

    // use a default renderer for String cells
    setDefaultRenderer(java.lang.String.class, new DefaultTableCellRenderer());

    // define a preferred viewport size
    setPreferredScrollableViewportSize(new Dimension(100, 200));

    // set columns' width
    TableColumnModel table = getColumnModel();
    // Preferred widths of 50 and 350 set a 1 to 7 ratio; the table then spreads its real width in
    // that proportion.
    table.getColumn(0).setPreferredWidth( 50);
    table.getColumn(1).setPreferredWidth(350);

    // doLayout applies the new column widths at once.
    doLayout();
  }


  public final void setItems(List items)
  {
    model.setRows(items);
  }
}
