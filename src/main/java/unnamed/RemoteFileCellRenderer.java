package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for the cells of the SFTP browser table: plain text on white, or on the selection
 * colour for selected rows.
 */
final class RemoteFileCellRenderer extends DefaultTableCellRenderer
{
  @Override
  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column)
  {
    // A null cell value shows as empty text.
    setText(value == null ? "" : value.toString());
    // Both colours are set on every call, because this one renderer component is reused for all
    // cells.
    setBackground(isSelected ? table.getSelectionBackground() : Color.WHITE);
    setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
    return this;
  }
}
