/*
 * Renders a table's Boolean cells as a centered check box whose enabled state and background
 * follow the model's isCellEditable for that cell, so read-only cells are drawn disabled on light
 * gray.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class CheckBoxCellRenderer extends JCheckBox implements TableCellRenderer
{
  private static final Color DISABLED_BACKGROUND = new Color( 240, 240, 240 );
  
  
  public CheckBoxCellRenderer()
  {
    // Alignment 0 is SwingConstants.CENTER.
    setHorizontalAlignment( 0 );
  }
  
  public final Component getTableCellRendererComponent( JTable paramJTable, Object paramObject, boolean paramBoolean1, boolean paramBoolean2, int paramInt1, int paramInt2 )
  {
    boolean bool = paramJTable.getModel().isCellEditable( paramInt1, paramInt2 );
    setBackground( bool ? paramJTable.getBackground() : DISABLED_BACKGROUND );
    setEnabled( bool );
    setSelected( ( paramObject != null ) && (((Boolean)paramObject).booleanValue() ));
    return this;
  }

}
